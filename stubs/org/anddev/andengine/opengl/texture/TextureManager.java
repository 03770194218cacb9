/* Plain stand-in for the 2D engine (org.anddev.andengine): draws nothing, only what the game calls. */
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;
import java.util.List;

/** Holds the textures loaded; nothing is sent to a GPU. */
public class TextureManager {
	private final List<Texture> mTexturesLoaded = new ArrayList<Texture>();

	public void loadTexture(final Texture pTexture) {
		if (!this.mTexturesLoaded.contains(pTexture)) {
			this.mTexturesLoaded.add(pTexture);
		}
	}

	public void loadTextures(final Texture... pTextures) {
		for (final Texture texture : pTextures) {
			this.loadTexture(texture);
		}
	}
}
