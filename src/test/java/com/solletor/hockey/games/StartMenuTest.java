/*
 * Checks the start menu. Its buttons slide in from the left within 2 s. Pressing one swaps the
 * idle sprite for the pressed one on layer 1, and buttons 0, 1 and 2 start a single match, a
 * two-player match and the settings. Back asks before exiting, and the interstitial ad is shown
 * only while the menu is in front.
 */
package com.solletor.hockey.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.anddev.andengine.entity.layer.ILayer;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartMenuTest {

	@Before
	public void setUp() {
		Hockey.resetGlobals();
	}

	@Test
	@Config(qualifiers = "fa") // its digits are not ASCII: the button images' names must stay 1, 2, 3
	public void buttonsSlideInAndOnePlayerStartsSingleMatch() {
		StartMenu menu = Robolectric.buildActivity(StartMenu.class).setup().get();
		Sprite[] idle = Hockey.get(menu, "mSelStartMenuSprite");
		Sprite[] pressed = Hockey.get(menu, "mTouchStartMenuSprite");
		// Each idle button starts wholly left of x 0, and by 2 s it lines up with its pressed
		// twin.
		assertTrue(idle[0].getX() + idle[0].getWidth() <= 0);
		Hockey.idle(2000);
		assertEquals(pressed[0].getX(), idle[0].getX(), 0.01f);

		// Cleared first, so only the tap can set single mode.
		GlobalHockey.single_mode = false;
		ILayer buttons = ((Scene) Hockey.get(menu, "mScene")).getLayer(1);
		float x = idle[0].getX() + 10, y = idle[0].getY() + 10;
		Hockey.touch(menu, MotionEvent.ACTION_DOWN, x, y);
		// While held, the pressed sprite is last on layer 1 and the idle one is gone; release
		// reverses the swap.
		assertSame(pressed[0], buttons.getEntity(buttons.getEntityCount() - 1));
		assertTrue(!contains(buttons, idle[0]));
		Hockey.touch(menu, MotionEvent.ACTION_UP, x, y);
		assertTrue(contains(buttons, idle[0]) && !contains(buttons, pressed[0]));
		assertTrue(GlobalHockey.single_mode);
		Hockey.next(menu, PlayHockey.class);
	}

	@Test
	public void twoPlayersStartsTwoPlayerMatch() {
		StartMenu menu = Hockey.menu();
		Hockey.tap(menu, ((Sprite[]) Hockey.get(menu, "mSelStartMenuSprite"))[1]);
		assertFalse(GlobalHockey.single_mode);
		Hockey.next(menu, PlayHockey.class);
		// This device has no multi-touch: the match falls back to single touch and says so.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Sorry your device does NOT support MultiTouch!"));
	}

	@Test
	public void settingsStartsSettingsWithNeitherResumeNorContinue() {
		// A leftover 2 must be cleared by the settings button, so neither Resume nor Continue
		// shows.
		GlobalHockey.game_state = 2;
		StartMenu menu = Hockey.menu();
		Hockey.tap(menu, ((Sprite[]) Hockey.get(menu, "mSelStartMenuSprite"))[2]);
		assertEquals(0, GlobalHockey.game_state);
		SettingHockey settings = Hockey.next(menu, SettingHockey.class);
		Scene scene = Hockey.get(settings, "mScene");
		assertFalse(contains(scene.getTopLayer(), Hockey.get(settings, "mResumeSprite")));
		assertFalse(contains(scene.getTopLayer(), Hockey.get(settings, "mContinueSprite")));
	}

	@Test
	public void backAsksBeforeExitAndAStrayTouchStartsNothing() {
		StartMenu menu = Hockey.menu();
		// 5, 5 hits no button.
		Hockey.touch(menu, MotionEvent.ACTION_DOWN, 5, 5);
		Hockey.touch(menu, MotionEvent.ACTION_UP, 5, 5);
		assertNull(shadowOf(menu).getNextStartedActivity());

		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit the Game?", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Hockey.idle(100);
		assertFalse(menu.isFinishing());

		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Hockey.idle(100);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void interstitialShowsOnlyWhileMenuIsInFront() {
		StartMenu front = Robolectric.buildActivity(StartMenu.class).setup().get();
		Hockey.idle(1000);
		// A shown ad is used up; an unshown one stays loaded.
		assertFalse(front.interstitial.isLoaded());

		// A paused menu still loads the ad but does not show it, so the ad stays loaded.
		ActivityController<StartMenu> paused = Robolectric.buildActivity(StartMenu.class).setup();
		paused.pause();
		Hockey.idle(1000);
		assertTrue(paused.get().interstitial.isLoaded());
	}

	/**
	 * Compares by identity across every entity of the layer; an empty layer gives false.
	 */
	static boolean contains(ILayer layer, Object entity) {
		for (int i = 0; i < layer.getEntityCount(); i++) {
			if (layer.getEntity(i) == entity) {
				return true;
			}
		}
		return false;
	}
}
