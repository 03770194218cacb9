/* Plain stand-in for the 2D engine (org.anddev.andengine): draws nothing, only what the game calls. */
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

/**
 * While started, ticks on the main looper about every 1/60 s and hands the scene the seconds
 * elapsed since the last tick. Touches on the view it renders reach the scene as TouchEvents.
 */
public class Engine implements View.OnTouchListener {
	private static final long TICK_MILLISECONDS = 16;

	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private MultiTouchController mTouchController;
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;

	/**
	 * This tick runs on the main looper's thread, so scene updates share that thread with the
	 * touch callbacks below. The library's Engine runs updates on its own update thread instead.
	 */
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final float secondsElapsed = (now - Engine.this.mLastTick) / 1000f;
			Engine.this.mLastTick = now;
			Engine.this.mHandler.postDelayed(this, TICK_MILLISECONDS);
			if (Engine.this.mScene != null) {
				Engine.this.mScene.onUpdate(secondsElapsed);
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastTick = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this.mTick, TICK_MILLISECONDS);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mTick);
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	/** With a MultiTouchController every pointer is its own touch; without one only the first pointer counts. */
	public void setTouchController(final MultiTouchController pTouchController) {
		this.mTouchController = pTouchController;
	}

	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		if (this.mScene == null) {
			return false;
		}
		final boolean multiTouch = this.mTouchController != null;
		final int index = pMotionEvent.getActionIndex();
		switch (pMotionEvent.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				this.dispatch(TouchEvent.ACTION_DOWN, pMotionEvent, index);
				break;
			case MotionEvent.ACTION_UP:
				this.dispatch(TouchEvent.ACTION_UP, pMotionEvent, index);
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				if (multiTouch) {
					this.dispatch(TouchEvent.ACTION_DOWN, pMotionEvent, index);
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				if (multiTouch) {
					this.dispatch(TouchEvent.ACTION_UP, pMotionEvent, index);
				}
				break;
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_CANCEL:
				final int pointers = multiTouch ? pMotionEvent.getPointerCount() : 1;
				for (int i = 0; i < pointers; i++) {
					this.dispatch(pMotionEvent.getActionMasked(), pMotionEvent, i);
				}
				break;
		}
		return true;
	}

	private void dispatch(final int pAction, final MotionEvent pMotionEvent, final int pIndex) {
		// Coordinates reach the scene in raw view pixels. The library's Engine first converts them
		// through the camera into scene coordinates.
		this.mScene.onSceneTouchEvent(new TouchEvent(pAction, pMotionEvent.getX(pIndex), pMotionEvent.getY(pIndex), pMotionEvent.getPointerId(pIndex)));
	}
}
