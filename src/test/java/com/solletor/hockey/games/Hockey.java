package com.solletor.hockey.games;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;

import org.anddev.andengine.entity.sprite.Sprite;
import org.robolectric.Robolectric;

/** Drives the screens as Android runs them here: looper time, touches on the game's view, started Intents. */
final class Hockey {
	private Hockey() {
	}

	/** GlobalHockey as the app starts, since Robolectric keeps static fields between tests. */
	static void resetGlobals() {
		GlobalHockey.nLevel = 0;
		GlobalHockey.sound_state = 1;
		GlobalHockey.particle_state = 1;
		GlobalHockey.vibrate_state = 1;
		GlobalHockey.nVictoryTime = GlobalHockey.VICTORY_TIME_MIN_NUMBER;
		GlobalHockey.nVictoryGoal = GlobalHockey.VICTORY_GOAL_MAX_NUMBER;
		GlobalHockey.nCompleteMode = GlobalHockey.COMPLETE_MODE_GOAL;
		GlobalHockey.single_mode = true;
		GlobalHockey.ball_color = new float[][] { { 0, 0, 1 }, { 1, 0, 0 }, { 0, 1, 0 } };
		GlobalHockey.player1_color = 0;
		GlobalHockey.player2_color = 1;
		GlobalHockey.puck_color = 2;
		GlobalHockey.game_state = 0;
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@SuppressWarnings("unchecked")
	static <T> T get(Object owner, String name) {
		try {
			return (T) field(owner, name).get(owner);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	static void set(Object owner, String name, Object value) {
		try {
			field(owner, name).set(owner, value);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	private static Field field(Object owner, String name) {
		for (Class<?> c = owner instanceof Class ? (Class<?>) owner : owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new AssertionError("no field " + name);
	}

	/** One MotionEvent on the view the engine renders to. */
	static void touch(Activity screen, int action, float x, float y) {
		View view = get(screen, "mRenderSurfaceView");
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	static void tap(Activity screen, Sprite sprite) {
		float x = sprite.getX() + sprite.getWidth() / 2;
		float y = sprite.getY() + sprite.getHeight() / 2;
		touch(screen, MotionEvent.ACTION_DOWN, x, y);
		touch(screen, MotionEvent.ACTION_UP, x, y);
	}

	/** Checks the screen that from started last and builds it from that Intent; from goes behind it. */
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		new Instrumentation().callActivityOnPause(from);
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	static StartMenu menu() {
		StartMenu menu = Robolectric.buildActivity(StartMenu.class).setup().get();
		idle(2000);
		return menu;
	}

	/** A match as the menu starts it: "1 player" (button 0) or "2 players" (button 1). */
	static PlayHockey match(int button) {
		StartMenu menu = menu();
		Sprite[] buttons = get(menu, "mSelStartMenuSprite");
		tap(menu, buttons[button]);
		return next(menu, PlayHockey.class);
	}
}
