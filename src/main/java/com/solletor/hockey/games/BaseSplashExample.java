/*
 * Splash activity base that keeps the follow-up activity class in a field written by
 * setFollowUpActivity and returned by getFollowUpActivity. It fixes the splash duration at 2.
 */
package com.solletor.hockey.games;

import android.app.Activity;

import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.opengl.texture.source.ITextureSource;
import org.anddev.andengine.ui.activity.BaseSplashActivity;

public class BaseSplashExample extends BaseSplashActivity {

	Class<? extends Activity> mAcivity;
	@Override
	protected EngineOptions.ScreenOrientation getScreenOrientation() {
		return null;
	}

	@Override
	protected ITextureSource onGetSplashTextureSource() {
		return null;
	}

	@Override
	protected float getSplashDuration() {
		return 2;
	}

	@Override
	protected Class<? extends Activity> getFollowUpActivity() {
		return mAcivity;
	}
	
	/**
	 * Until this is called, getFollowUpActivity returns null.
	 */
	public void setFollowUpActivity(Class<? extends Activity> pAcivity) {
		mAcivity = pAcivity;
	}
	
}
