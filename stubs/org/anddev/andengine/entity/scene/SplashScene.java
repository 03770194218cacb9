/* Plain stand-in for the 2D engine (org.anddev.andengine): draws nothing, only what the game calls. */
package org.anddev.andengine.entity.scene;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/** The splash image centred on the camera, scaled from fromScale to toScale over the duration. */
public class SplashScene extends Scene {
	public SplashScene(final Camera pCamera, final TextureRegion pTextureRegion, final float pDuration, final float pScaleFrom, final float pScaleTo) {
		super(1);
		final Sprite splash = new Sprite((pCamera.getWidth() - pTextureRegion.getWidth()) / 2, (pCamera.getHeight() - pTextureRegion.getHeight()) / 2, pTextureRegion);
		splash.addShapeModifier(new ScaleModifier(pDuration, pScaleFrom, pScaleTo));
		this.getTopLayer().addEntity(splash);
	}
}
