/* Plain stand-in for the 2D engine (org.anddev.andengine): draws nothing, only what the game calls. */
package org.anddev.andengine.opengl.font;

import java.util.ArrayList;
import java.util.List;

public class FontManager {
	private final List<StrokeFont> mFontsLoaded = new ArrayList<StrokeFont>();

	public void loadFonts(final StrokeFont... pFonts) {
		for (final StrokeFont font : pFonts) {
			this.mFontsLoaded.add(font);
		}
	}
}
