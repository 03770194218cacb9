/*
 * Exercises the settings screen, opened either from the start menu or from a running match's
 * settings icon. Taps write straight into GlobalHockey and swap sprites on the scene's top layer,
 * so the tests check both the global value and which sprite is on the layer. When the screen is
 * opened from a paused match, the level, mode and targets are locked. Resume returns to that match
 * with the new colours, and after a decided match Continue starts a new match.
 */
package com.solletor.hockey.games;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.anddev.andengine.entity.layer.ILayer;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingHockeyTest {
	/**
	 * Colour codes 0 to 3 in pick order; a picker starting at code c shows entry (c + taps) % 4.
	 */
	private static final float[][] RED_GREEN_BLUE_YELLOW = { { 1, 0, 0 }, { 0, 1, 0 }, { 0, 0, 1 }, { 1, 1, 0 } };

	@Before
	public void setUp() {
		Hockey.resetGlobals();
	}

	/** The settings as the menu opens them. */
	private static SettingHockey fromMenu() {
		StartMenu menu = Hockey.menu();
		// Button 2 is the menu's settings button, which also resets game_state to 0.
		Hockey.tap(menu, ((Sprite[]) Hockey.get(menu, "mSelStartMenuSprite"))[2]);
		return Hockey.next(menu, SettingHockey.class);
	}

	/** The settings as a running match's icon opens them (game_state 1). */
	private static SettingHockey fromMatch(PlayHockey play) {
		// On an undecided match this sets game_state 1 before the settings start.
		Hockey.tap(play, Hockey.get(play, "mSettings"));
		return Hockey.next(play, SettingHockey.class);
	}

	private static ILayer layer(SettingHockey settings) {
		return ((Scene) Hockey.get(settings, "mScene")).getTopLayer();
	}

	@Test
	public void soundAndParticlesToggle() {
		SettingHockey settings = fromMenu();
		Sprite[] sound = Hockey.get(settings, "mSoundSprite");
		Sprite[] particles = Hockey.get(settings, "mParticleSprite");
		// While sound is on, sprite [1] is shown. Tapping it turns sound off and swaps in [0];
		// tapping [0] swaps back.
		Hockey.tap(settings, sound[1]);
		assertEquals(0, GlobalHockey.sound_state);
		assertTrue(StartMenuTest.contains(layer(settings), sound[0]) && !StartMenuTest.contains(layer(settings), sound[1]));
		Hockey.tap(settings, sound[0]);
		assertEquals(1, GlobalHockey.sound_state);
		assertTrue(StartMenuTest.contains(layer(settings), sound[1]) && !StartMenuTest.contains(layer(settings), sound[0]));

		Hockey.tap(settings, particles[1]);
		assertEquals(0, GlobalHockey.particle_state);
		assertTrue(StartMenuTest.contains(layer(settings), particles[0]));
		Hockey.tap(settings, particles[0]);
		assertEquals(1, GlobalHockey.particle_state);
	}

	@Test
	public void levelCyclesEasyNormalHard() {
		SettingHockey settings = fromMenu();
		Sprite[] levels = Hockey.get(settings, "mLevelSprite");
		// Tapping the sprite of the current level advances it 0 → 1 → 2 → 0, and that level's
		// sprite then sits on the layer.
		for (int expected : new int[] { 1, 2, 0 }) {
			Hockey.tap(settings, levels[GlobalHockey.nLevel]);
			assertEquals(expected, GlobalHockey.nLevel);
			assertTrue(StartMenuTest.contains(layer(settings), levels[expected]));
		}
	}

	@Test
	public void colourPickersCycleRedGreenBlueYellow() {
		SettingHockey settings = fromMenu();
		String[] sprites = { "mPuckSprite", "mPlayOneSprite", "mPlayTwoSprite" };
		// Starting codes from resetGlobals: puck 2, player one 0, player two 1. After one tap the
		// puck shows (2 + 1) % 4 = 3, yellow.
		int[] codes = { 2, 0, 1 };
		for (int row = 0; row < 3; row++) {
			Sprite picker = Hockey.get(settings, sprites[row]);
			for (int tap = 1; tap <= 4; tap++) {
				Hockey.tap(settings, picker);
				float[] colour = RED_GREEN_BLUE_YELLOW[(codes[row] + tap) % 4];
				assertArrayEquals(colour, GlobalHockey.ball_color[row], 0);
				assertArrayEquals(colour, picker.getColor(), 0);
			}
		}
	}

	@Test
	public void greyedRowSwitchesModeAndArrowsStepWithinOneToFifteen() {
		SettingHockey settings = fromMenu();
		Sprite timeRow = Hockey.get(settings, "mTimeSettingSprite");
		Sprite goalRow = Hockey.get(settings, "mGoalSettingSprite");
		// Tapping the greyed time row selects time mode; the goal row then shows and the time row
		// hides.
		Hockey.tap(settings, timeRow);
		assertEquals(GlobalHockey.COMPLETE_MODE_TIME, GlobalHockey.nCompleteMode);
		assertTrue(goalRow.isVisible() && !timeRow.isVisible());

		// From the minimum, up gives 2, so the minimum is 1. Two downs then return to 1 and go no
		// lower.
		press(settings, "mVictoryTimeSpinUpSprite");
		assertEquals(2, GlobalHockey.nVictoryTime);
		assertDigits(settings, "mVictoryTimeNumber10TiledSprite", "mVictoryTimeNumber1TiledSprite", 2);
		press(settings, "mVictoryTimeSpinDownSprite");
		press(settings, "mVictoryTimeSpinDownSprite");
		assertEquals(GlobalHockey.VICTORY_TIME_MIN_NUMBER, GlobalHockey.nVictoryTime);

		Hockey.tap(settings, goalRow);
		assertEquals(GlobalHockey.COMPLETE_MODE_GOAL, GlobalHockey.nCompleteMode);
		// The goal target starts at the maximum. Up keeps it there, and one down gives 14, so the
		// maximum is 15.
		press(settings, "mVictoryGoalSpinUpSprite");
		assertEquals(GlobalHockey.VICTORY_GOAL_MAX_NUMBER, GlobalHockey.nVictoryGoal);
		press(settings, "mVictoryGoalSpinDownSprite");
		assertEquals(14, GlobalHockey.nVictoryGoal);
		assertDigits(settings, "mVictoryGoalNumber10TiledSprite", "mVictoryGoalNumber1TiledSprite", 14);
		// Five more downs take 14 to 9, where the tens digit hides.
		for (int i = 0; i < 5; i++) {
			press(settings, "mVictoryGoalSpinDownSprite");
		}
		assertDigits(settings, "mVictoryGoalNumber10TiledSprite", "mVictoryGoalNumber1TiledSprite", 9);
	}

	/** Press on the arrow, release on the pressed arrow that took its place. */
	private static void press(SettingHockey settings, String arrow) {
		Sprite sprite = Hockey.get(settings, arrow);
		float x = sprite.getX() + sprite.getWidth() / 2, y = sprite.getY() + sprite.getHeight() / 2;
		Hockey.touch(settings, MotionEvent.ACTION_DOWN, x, y);
		assertFalse(sprite.isVisible());
		Hockey.touch(settings, MotionEvent.ACTION_UP, x, y);
		assertTrue(sprite.isVisible());
	}

	/** Digit d shows as tile (d + 9) % 10; the tens digit is hidden below 10. */
	private static void assertDigits(SettingHockey settings, String tensName, String onesName, int value) {
		TiledSprite tens = Hockey.get(settings, tensName);
		TiledSprite ones = Hockey.get(settings, onesName);
		// For 14 the ones digit shows tile (4 + 9) % 10 = 3 and the tens digit tile (1 + 9) % 10 =
		// 0.
		assertEquals((value % 10 + 9) % 10, ones.getTextureRegion().getCurrentTileIndex());
		assertEquals(value >= 10, tens.isVisible());
		if (value >= 10) {
			assertEquals((value / 10 + 9) % 10, tens.getTextureRegion().getCurrentTileIndex());
		}
	}

	/**
	 * From a running match game_state is 1. Taps on the level, mode and goal rows then change
	 * nothing, and the down arrow is not even hidden by a press.
	 */
	@Test
	public void levelModeAndTargetsAreLockedWhileAMatchIsPaused() {
		SettingHockey settings = fromMatch(Hockey.match(1));
		assertEquals(1, GlobalHockey.game_state);
		Hockey.tap(settings, ((Sprite[]) Hockey.get(settings, "mLevelSprite"))[0]);
		Hockey.tap(settings, Hockey.get(settings, "mTimeSettingSprite"));
		Sprite down = Hockey.get(settings, "mVictoryGoalSpinDownSprite");
		Hockey.tap(settings, down);
		assertTrue(down.isVisible());
		assertEquals(0, GlobalHockey.nLevel);
		assertEquals(GlobalHockey.COMPLETE_MODE_GOAL, GlobalHockey.nCompleteMode);
		assertEquals(GlobalHockey.VICTORY_GOAL_MAX_NUMBER, GlobalHockey.nVictoryGoal);
	}

	/**
	 * A colour picked during a paused timed match reaches the match on Resume. Player one starts
	 * at code 0, red, and one tap gives green, applied to the static striker. The match is then
	 * unpaused.
	 */
	@Test
	public void resumeAppliesColoursToThePausedMatchAndContinueStartsANewOne() {
		GlobalHockey.nCompleteMode = GlobalHockey.COMPLETE_MODE_TIME;
		PlayHockey play = Hockey.match(1);
		SettingHockey settings = fromMatch(play);
		assertTrue(StartMenuTest.contains(layer(settings), Hockey.get(settings, "mResumeSprite")));
		Hockey.tap(settings, Hockey.get(settings, "mPlayOneSprite"));
		Hockey.tap(settings, Hockey.get(settings, "mResumeSprite"));
		assertTrue(settings.isFinishing());
		assertArrayEquals(RED_GREEN_BLUE_YELLOW[1], ((Sprite) Hockey.get(PlayHockey.class, "mStriker1")).getColor(), 0);
		assertFalse((Boolean) Hockey.get(PlayHockey.class, "mbIsGamePause"));

		// A lost match opens the settings with Continue.
		Hockey.resetGlobals();
		GlobalHockey.nVictoryGoal = 1;
		PlayHockey lost = Hockey.match(1);
		PlayHockeyTest.shoot(lost, 0, 160, 430, 0, 10);
		// 2600 ms covers the 100 ms for the goal to register plus the 2.5 s before the settings
		// start.
		Hockey.idle(2600);
		SettingHockey after = Hockey.next(lost, SettingHockey.class);
		Hockey.tap(after, Hockey.get(after, "mContinueSprite"));
		assertTrue(after.isFinishing());
		Hockey.next(after, PlayHockey.class);
	}
}
