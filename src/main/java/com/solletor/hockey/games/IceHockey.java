/*
 * Shows a splash image at startup and then hands control to StartMenu. onLoadEngine sets up a
 * portrait camera at the 320 by 480 reference size. onLoadResources loads the splash image and a
 * bold stroked font into textures. onLoadScene builds a splash scene whose timer fires after the
 * inherited duration of 2, starts StartMenu and finishes this activity, so Back from the menu does
 * not lead back to the splash.
 */
package com.solletor.hockey.games;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.SplashScene;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

public class IceHockey extends BaseSplashExample {


	private Camera mCamera;

	private Texture mSplashTexture;
	private TextureRegion mSplashTextureRegion;
	private StrokeFont mStrokeOnlyFont;
	private Texture mStrokeOnlyFontTexture;
	
	private static final int FONT_SIZE = 24;

	@Override
	public Engine onLoadEngine() {
		mCamera = new Camera(0, 0, GlobalHockey.CAMERA_WIDTH, GlobalHockey.CAMERA_HEIGHT);
		// RatioResolutionPolicy keeps the 320:480 aspect ratio on any screen, so the splash is
		// letterboxed rather than stretched.
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(GlobalHockey.CAMERA_WIDTH, GlobalHockey.CAMERA_HEIGHT), this.mCamera));
	}

	@Override
	public void onLoadResources() {
		this.mSplashTexture = new Texture(1024, 1024, TextureOptions.DEFAULT);
		this.mStrokeOnlyFontTexture = new Texture(256, 256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		this.mSplashTextureRegion = TextureRegionFactory.createFromAsset(this.mSplashTexture, this, "gfx/splash.png", 0, 0);
		
		this.mStrokeOnlyFont = new StrokeFont(this.mStrokeOnlyFontTexture,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), FONT_SIZE,
				true, Color.BLACK, 1, Color.WHITE, true);
		this.mEngine.getTextureManager().loadTextures(this.mSplashTexture, this.mStrokeOnlyFontTexture);
		this.mEngine.getFontManager().loadFonts(this.mStrokeOnlyFont);
	}

	@Override
	public Scene onLoadScene() {
		final float duration = this.getSplashDuration();
		final SplashScene splashScene = new SplashScene(this.mCamera, this.mSplashTextureRegion, duration, 1, 1);
		
		// The menu is started directly from this timer, not through getFollowUpActivity, so the
		// inherited follow-up field plays no part in this splash.
		splashScene.registerUpdateHandler(new TimerHandler(duration, new ITimerCallback()
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				IceHockey.this.startActivity(new Intent(IceHockey.this, StartMenu.class));
				IceHockey.this.finish();
			}
		}));
		
		return splashScene;
	}

	@Override
	public void onLoadComplete() {}
}
