/* Plain stand-in for the 2D engine (org.anddev.andengine): draws nothing, only what the game calls. */
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.source.ITextureSource;

/** Shows an empty scene for getSplashDuration() seconds, then starts getFollowUpActivity(). */
public abstract class BaseSplashActivity extends BaseGameActivity {
	protected abstract EngineOptions.ScreenOrientation getScreenOrientation();
	protected abstract ITextureSource onGetSplashTextureSource();
	protected abstract float getSplashDuration();
	protected abstract Class<? extends Activity> getFollowUpActivity();

	@Override
	public Engine onLoadEngine() {
		final DisplayMetrics metrics = this.getResources().getDisplayMetrics();
		final Camera camera = new Camera(0, 0, metrics.widthPixels, metrics.heightPixels);
		return new Engine(new EngineOptions(true, this.getScreenOrientation(), new RatioResolutionPolicy(metrics.widthPixels, metrics.heightPixels), camera));
	}

	@Override
	public void onLoadResources() {
	}

	@Override
	public Scene onLoadScene() {
		// The scene stays empty, and the source from onGetSplashTextureSource is never loaded or
		// shown, whereas AndEngine's splash activity draws that image in its splash scene.
		final Scene scene = new Scene(1);
		scene.registerUpdateHandler(new TimerHandler(this.getSplashDuration(), new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				BaseSplashActivity.this.startActivity(new Intent(BaseSplashActivity.this, BaseSplashActivity.this.getFollowUpActivity()));
				BaseSplashActivity.this.finish();
			}
		}));
		return scene;
	}

	@Override
	public void onLoadComplete() {
	}
}
