/*
 * Exercises a running match through the engine's real view. Each test builds a match the way the
 * menu starts one, then drives touches and looper time. It reads or writes the match's private
 * state by reflection. Motion lives in a disks array whose entries hold pos and prevPos points,
 * and the per-tick velocity is their difference, so shoot places a disk and sets its motion in one
 * step. Several sprites are static fields read from PlayHockey.class and stay shared between
 * matches, so the globals are reset before every test.
 */
package com.solletor.hockey.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.layer.ILayer;
import org.anddev.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class PlayHockeyTest {
	/**
	 * Start-menu button indexes, as Hockey.match takes them.
	 */
	private static final int SINGLE = 0;
	private static final int TWO_PLAYERS = 1;
	/**
	 * Indexes into the match's disks array.
	 */
	private static final int PUCK = 0;
	private static final int STRIKER1 = 1;
	private static final int STRIKER2 = 2;

	@Before
	public void setUp() {
		// Tests below write nLevel, nCompleteMode, sound_state and other globals directly, so each
		// test must start from the defaults.
		Hockey.resetGlobals();
	}

	/**
	 * Player 1's striker follows a drag and stops at centre y 235 when dragged upward past it. A
	 * fresh touch moves it to that point. A drag through the puck then gives the puck a speed that
	 * decays and later reverses at the right wall.
	 */
	@Test
	public void playerOneDragsStrikerInOwnHalfAndStrikesThePuck() {
		PlayHockey play = Hockey.match(TWO_PLAYERS);
		Sprite striker = Hockey.get(PlayHockey.class, "mStriker1");
		// The first touch lands 20 px inside the striker's top-left corner, on the striker itself.
		Hockey.touch(play, MotionEvent.ACTION_DOWN, striker.getX() + 20, striker.getY() + 20);
		Hockey.touch(play, MotionEvent.ACTION_MOVE, 100, 400);
		Hockey.idle(300);
		assertCentre(striker, 100, 400);
		// The drag target y 50 lies beyond player 1's half, so the expected centre stops at y 235.
		Hockey.touch(play, MotionEvent.ACTION_MOVE, 100, 50);
		Hockey.idle(300);
		assertCentre(striker, 100, 235);
		Hockey.touch(play, MotionEvent.ACTION_UP, 100, 50);

		// A new touch away from the striker moves its centre straight to the touch point within 50
		// ms.
		Hockey.touch(play, MotionEvent.ACTION_DOWN, 250, 300);
		Hockey.idle(50);
		assertCentre(striker, 250, 300);
		Hockey.touch(play, MotionEvent.ACTION_UP, 250, 300);

		// A drag through the resting puck strikes it: it moves off, slows, and bounces off the right wall.
		Hockey.touch(play, MotionEvent.ACTION_DOWN, 250, 300);
		Hockey.touch(play, MotionEvent.ACTION_MOVE, 150, 240);
		Hockey.idle(50);
		Hockey.touch(play, MotionEvent.ACTION_UP, 150, 240);
		// Velocity is the last tick's displacement, so x > 5 means the puck moves right by more
		// than 5 px per tick after the strike.
		PointF struck = velocity(play, PUCK);
		assertTrue(struck.x > 5);
		Hockey.idle(100);
		// Still moving right but with a shorter step than just after the strike, so the puck is
		// slowing.
		assertTrue(velocity(play, PUCK).x > 0 && velocity(play, PUCK).length() < struck.length());
		Hockey.idle(250);
		// A negative x step after 250 ms more shows the puck has turned back from the right wall.
		assertTrue(velocity(play, PUCK).x < 0);
	}

	@Test
	public void computerStrikerWaitsForFirstTouchThenMovesAtLevelSpeed() {
		// Level 2 must cover three times the level-0 distance in the same 50 ms: if the easy step
		// were 4 px, the hard one must be 12 ± 0.01.
		float easy = computerStep(0);
		float hard = computerStep(2);
		assertTrue(easy > 0);
		assertEquals(3 * easy, hard, 0.01f);
	}

	/** How far the computer striker moves in 50 ms once player 1 has touched, at a level. */
	private static float computerStep(int level) {
		// Set before the match is built, so that match runs at this level.
		GlobalHockey.nLevel = level;
		PlayHockey play = Hockey.match(SINGLE);
		// mStriker2 is static, so it is read from the class rather than from the instance.
		Sprite computer = Hockey.get(PlayHockey.class, "mStriker2");
		float y = computer.getY();
		// A full second with no touch must leave the computer striker where it started.
		Hockey.idle(1000);
		assertEquals(y, computer.getY(), 0);
		// Tapping player 1's striker is the first touch, and it sets the computer moving.
		Hockey.tap(play, Hockey.get(PlayHockey.class, "mStriker1"));
		Hockey.idle(50);
		// Pauses this match the way Hockey.next pauses a screen it leaves, before the next call
		// builds another match.
		new Instrumentation().callActivityOnPause(play);
		// Positive because the computer striker moves down the screen, where y grows.
		return computer.getY() - y;
	}

	/**
	 * With distinct multi-touch enabled, each striker follows its own finger, and the upper
	 * striker is held at centre y 235 when dragged below it. In single mode, the same touch on the
	 * upper striker leaves it at its rest centre 160, 117.5.
	 */
	@Test
	public void playerTwoDragsUpperStrikerOnlyInTwoPlayerMode() {
		ShadowPackageManager features = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		// Without these features the match falls back to single touch, as the two-player test on
		// the start menu shows.
		features.setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
		features.setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_DISTINCT, true);
		PlayHockey play = Hockey.match(TWO_PLAYERS);
		Sprite one = Hockey.get(PlayHockey.class, "mStriker1");
		Sprite two = Hockey.get(PlayHockey.class, "mStriker2");
		// Both players at once: pointer 0 on the lower striker, pointer 1 on the upper one.
		View view = Hockey.get(play, "mRenderSurfaceView");
		// 160, 352 and 160, 117 are the strikers' rest centres, so each finger lands on one
		// striker.
		view.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, 160, 352));
		// POINTER_DOWN with pointer index 1 shifted into the action adds the second finger while
		// the first stays down.
		view.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 160, 352, 160, 117));
		view.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 100, 400, 220, 60));
		Hockey.idle(300);
		assertCentre(one, 100, 400);
		assertCentre(two, 220, 60);
		// The upper striker stays in its half too.
		view.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 100, 400, 220, 300));
		Hockey.idle(300);
		assertCentre(two, 220, 235);

		// Back to defaults before a second, single-player match in the same test.
		Hockey.resetGlobals();
		PlayHockey single = Hockey.match(SINGLE);
		Sprite computer = Hockey.get(PlayHockey.class, "mStriker2");
		// On the computer's striker in single mode; neither this touch nor the drag moves it.
		Hockey.touch(single, MotionEvent.ACTION_DOWN, 160, 117);
		Hockey.touch(single, MotionEvent.ACTION_MOVE, 220, 60);
		Hockey.idle(300);
		assertCentre(computer, 160, 117.5f);
	}

	/**
	 * Builds one MotionEvent with a pointer for each x, y pair and ids 0, 1 and so on; four values
	 * give two pointers. The trailing obtain arguments are meta state 0, buttons 0, x and y
	 * precision 1, device 0, edge flags 0, source 0 and flags 0.
	 */
	private static MotionEvent fingers(int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/**
	 * A puck at y 40 moving up scores for player 1. The ones digit shows tile 0, which is digit 1
	 * under the (d + 9) % 10 rule. One banner shows, one goal sound plays, the device vibrates,
	 * and the puck rests at 160, 190. With sound and vibration off, a goal at the bottom scores
	 * for player 2, resets the puck to 160, 280, and neither plays nor vibrates.
	 */
	@Test
	public void goalsScoreShowBannerSoundAndVibrate() {
		PlayHockey play = Hockey.match(TWO_PLAYERS);
		Vibrator vibrator = (Vibrator) play.getSystemService(Context.VIBRATOR_SERVICE);
		ILayer banners = Hockey.get(play, "goalLayer");
		shoot(play, PUCK, 160, 40, 0, -10);
		Hockey.idle(100);
		assertEquals(0, ((TiledSprite) Hockey.get(play, "mScore1_1")).getTextureRegion().getCurrentTileIndex());
		assertEquals(1, banners.getEntityCount());
		assertEquals(1, ((Sound) Hockey.get(play, "mGoalSound")).getPlayCount());
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(new PointF(160, 190), Hockey.get(disk(play, PUCK), "pos"));
		assertEquals(new PointF(0, 0), velocity(play, PUCK));
		// Both the banner and the vibration end within 2 s.
		Hockey.idle(2000);
		assertEquals(0, banners.getEntityCount());
		assertFalse(shadowOf(vibrator).isVibrating());

		// Changed mid-match; the next goal must already follow them.
		GlobalHockey.vibrate_state = 0;
		GlobalHockey.sound_state = 0;
		shoot(play, PUCK, 160, 430, 0, 10);
		Hockey.idle(100);
		assertEquals(0, ((TiledSprite) Hockey.get(play, "mScore2_1")).getTextureRegion().getCurrentTileIndex());
		assertEquals(new PointF(160, 280), Hockey.get(disk(play, PUCK), "pos"));
		assertFalse(shadowOf(vibrator).isVibrating());
		// Still 1: the count is the first goal's play only.
		assertEquals(1, ((Sound) Hockey.get(play, "mGoalSound")).getPlayCount());
	}

	/**
	 * A puck at x 40 moving left hits the left wall. The first margin sprite moves to where the
	 * second was and is flipped. The hit particle system joins the particle layer, with its
	 * emitter centred at x 10. With particles off, a right-wall hit adds nothing to the particle
	 * layer and leaves the emitter where it was.
	 */
	@Test
	public void newWallHitRotatesMarginsAndBurstsParticlesOnlyWhenOn() {
		PlayHockey play = Hockey.match(TWO_PLAYERS);
		ILayer margins = Hockey.get(play, "marginLayer");
		Sprite first = (Sprite) margins.getEntity(0);
		Sprite second = (Sprite) margins.getEntity(1);
		float x = second.getX(), y = second.getY();
		ILayer particles = Hockey.get(play, "particleLayer");
		RectangleParticleEmitter emitter = Hockey.get(play, "hitParticleEmitter");

		shoot(play, PUCK, 40, 300, -10, 0);
		Hockey.idle(100);
		assertEquals(x, first.getX(), 0);
		assertEquals(y, first.getY(), 0);
		assertTrue(first.getTextureRegion().isFlippedHorizontal());
		assertSame(Hockey.get(play, "hitParticleSystem"), particles.getEntity(0));
		assertEquals(10, emitter.getCenter()[0], 0);
		// A puck at rest mid-table makes no new hits, so after 2 s the emitter has been moved to x
		// -300.
		shoot(play, PUCK, 160, 300, 0, 0);
		Hockey.idle(2000);
		assertEquals(-300, emitter.getCenter()[0], 0);

		GlobalHockey.particle_state = 0;
		x = second.getX();
		shoot(play, PUCK, 280, 300, 10, 0);
		Hockey.idle(100);
		assertEquals(x, first.getX(), 0);
		// Still only the one particle system from the earlier hit.
		assertEquals(1, particles.getEntityCount());
		assertEquals(-300, emitter.getCenter()[0], 0);
	}

	/**
	 * With a one-goal target, player 1's goal shows the win banner and, within 2.5 s, finishes the
	 * match and starts a new match. Player 2's goal shows the lose banner, sets game_state 2, and
	 * opens the settings with Continue on their top layer.
	 */
	@Test
	public void reachingVictoryGoalsWinsOrLosesTheMatch() {
		GlobalHockey.nVictoryGoal = 1;
		PlayHockey win = Hockey.match(TWO_PLAYERS);
		shoot(win, PUCK, 160, 40, 0, -10);
		Hockey.idle(100);
		assertSame(Hockey.get(win, "mGameWinTextureRegion"), banner(win).getTextureRegion());
		Hockey.idle(2500);
		assertTrue(win.isFinishing());
		// A won match leads straight into the next match, not to the settings.
		Hockey.next(win, PlayHockey.class);

		PlayHockey loss = Hockey.match(TWO_PLAYERS);
		shoot(loss, PUCK, 160, 430, 0, 10);
		Hockey.idle(100);
		assertSame(Hockey.get(loss, "mGameLoseTextureRegion"), banner(loss).getTextureRegion());
		Hockey.idle(2500);
		assertEquals(2, GlobalHockey.game_state);
		assertTrue(loss.isFinishing());
		SettingHockey settings = Hockey.next(loss, SettingHockey.class);
		assertTrue(StartMenuTest.contains(((Scene) Hockey.get(settings, "mScene")).getTopLayer(), Hockey.get(settings, "mContinueSprite")));
	}

	/**
	 * The game-over layer must hold exactly one sprite, the end banner, which is then returned.
	 */
	private static Sprite banner(PlayHockey play) {
		ILayer gameOver = Hockey.get(play, "gameOverLayer");
		assertEquals(1, gameOver.getEntityCount());
		return (Sprite) gameOver.getEntity(0);
	}

	/**
	 * In time mode with 12 minutes the clock starts at 12:00. After 1 s the colon is hidden; after
	 * 1.5 s the clock reads 11:59 with the colon shown again. A 3-minute target starts at 03:00.
	 */
	@Test
	public void clockCountsDownTheVictoryMinutesWithBlinkingColon() {
		GlobalHockey.nCompleteMode = GlobalHockey.COMPLETE_MODE_TIME;
		GlobalHockey.nVictoryTime = 12;
		Hockey.match(SINGLE);
		assertClock(1, 2, 0, 0);
		Sprite colon = Hockey.get(PlayHockey.class, "mColonSprite");
		Hockey.idle(1000);
		assertFalse(colon.isVisible());
		Hockey.idle(500);
		assertClock(1, 1, 5, 9);
		assertTrue(colon.isVisible());

		// The clock sprites are static, so the second match redraws the same four sprites.
		GlobalHockey.nVictoryTime = 3;
		Hockey.match(SINGLE);
		assertClock(0, 3, 0, 0);
	}

	/** Digit d shows as tile (d + 9) % 10. */
	private static void assertClock(int... digits) {
		String[] names = { "mMinuteUpperTiledSprite", "mMinuteLowerTiledSprite", "mSecondUpperTiledSprite", "mSecondLowerTiledSprite" };
		for (int i = 0; i < 4; i++) {
			TiledSprite digit = Hockey.get(PlayHockey.class, names[i]);
			assertEquals(names[i], (digits[i] + 9) % 10, digit.getTextureRegion().getCurrentTileIndex());
		}
	}

	/**
	 * resetGlobals leaves the time target at VICTORY_TIME_MIN_NUMBER. No banner shows at 60 s, but
	 * one shows by 61 s. With the score 0–0 it is the continue banner, and 2.5 s later game_state
	 * is 2 and the settings open.
	 */
	@Test
	public void timeRunningOutEndsTheMatchAndATieGoesToSettings() {
		GlobalHockey.nCompleteMode = GlobalHockey.COMPLETE_MODE_TIME;
		PlayHockey play = Hockey.match(TWO_PLAYERS);
		Hockey.idle(60_000);
		assertEquals(0, ((ILayer) Hockey.get(play, "gameOverLayer")).getEntityCount());
		Hockey.idle(1_000);
		assertSame(Hockey.get(play, "mGameContinueTextureRegion"), banner(play).getTextureRegion());
		Hockey.idle(2_500);
		assertEquals(2, GlobalHockey.game_state);
		Hockey.next(play, SettingHockey.class);
	}

	/**
	 * In time mode the settings icon pauses the match: game_state 1, the pause flag set, the match
	 * kept open, and the settings started. Once a goal target is reached, the same icon sets
	 * game_state 2, finishes the match and opens the settings.
	 */
	@Test
	public void settingsIconPausesTimedMatchOrClosesDecidedOne() {
		GlobalHockey.nCompleteMode = GlobalHockey.COMPLETE_MODE_TIME;
		PlayHockey play = Hockey.match(TWO_PLAYERS);
		Hockey.tap(play, Hockey.get(play, "mSettings"));
		assertEquals(1, GlobalHockey.game_state);
		assertTrue((Boolean) Hockey.get(PlayHockey.class, "mbIsGamePause"));
		assertFalse(play.isFinishing());
		Hockey.next(play, SettingHockey.class);
		// The settings were the only screen started.
		assertNull(shadowOf(play).getNextStartedActivity());

		Hockey.resetGlobals();
		GlobalHockey.nVictoryGoal = 1;
		PlayHockey decided = Hockey.match(TWO_PLAYERS);
		shoot(decided, PUCK, 160, 40, 0, -10);
		Hockey.idle(100);
		Hockey.tap(decided, Hockey.get(decided, "mSettings"));
		assertEquals(2, GlobalHockey.game_state);
		assertTrue(decided.isFinishing());
		Hockey.next(decided, SettingHockey.class);
		// The closed match's pending win message starts no new match over the settings.
		new Instrumentation().callActivityOnDestroy(decided);
		// Past the 2.5 s win delay, no new screen has been started.
		Hockey.idle(2500);
		assertNull(shadowOf(decided).getNextStartedActivity());
	}

	/**
	 * Back opens a confirmation dialog. No keeps the match open and leaves the menu's ad loaded.
	 * Yes finishes the match, and the menu then shows the ad, which uses it up.
	 */
	@Test
	public void backAsksBeforeLeavingAndTheMenuThenShowsAnInterstitial() {
		PlayHockey play = Hockey.match(SINGLE);
		// The menu behind the match loads an ad but does not show it.
		StartMenu.startM.showADS();
		// 600 ms lets the ad finish loading.
		Hockey.idle(600);
		assertTrue(StartMenu.startM.interstitial.isLoaded());

		play.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Back to Main Menu?", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Hockey.idle(600);
		assertFalse(play.isFinishing());
		assertTrue(StartMenu.startM.interstitial.isLoaded());

		play.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Hockey.idle(600);
		assertTrue(play.isFinishing());
		assertFalse(StartMenu.startM.interstitial.isLoaded());
	}

	@Test
	public void puckBouncesOffTheTopWallBesideTheMouthAndPassesWhereItOverlapsIt() {
		PlayHockey play = Hockey.match(TWO_PLAYERS);
		// The mouth spans x 90 to 230: a puck of radius 15 at x 70 misses it.
		shoot(play, PUCK, 70, 40, 0, -10);
		Hockey.idle(100);
		// A positive y step means the puck turned back down off the wall.
		assertTrue(velocity(play, PUCK).y > 0);
		assertEquals(0, (int) (Integer) Hockey.get(play, "player1Score"));

		// At x 80 the puck's left edge is at 65 and its right edge at 95, so it overlaps the
		// mouth's 90 to 230 and scores.
		shoot(play, PUCK, 80, 40, 0, -10);
		Hockey.idle(100);
		assertEquals(1, (int) (Integer) Hockey.get(play, "player1Score"));
	}

	/**
	 * A puck at 160, 330 is 22.5 from the striker's centre, less than 20 + 15 = 35, so the two
	 * overlap. One tick must separate them to at least 35 apart, send the puck upward and play the
	 * hit sound once.
	 */
	@Test
	public void overlappingDisksArePushedApartWithAHitSoundWhenSoundIsOn() {
		PlayHockey play = Hockey.match(TWO_PLAYERS);
		Sound hit = Hockey.get(play, "mHitSound");
		// The lower striker rests at centre 160, 352.5 with radius 20; the puck has radius 15.
		shoot(play, PUCK, 160, 330, 0, 0);
		Hockey.idle(20);
		PointF puck = Hockey.get(disk(play, PUCK), "pos");
		PointF striker = Hockey.get(disk(play, STRIKER1), "pos");
		assertTrue(striker.y - puck.y >= 35);
		assertTrue(velocity(play, PUCK).y < 0);
		assertEquals(1, hit.getPlayCount());

		GlobalHockey.sound_state = 0;
		// 25 apart still overlaps, as 25 < 35, but with sound off the play count stays at 1.
		shoot(play, PUCK, 160, striker.y - 25, 0, 0);
		Hockey.idle(20);
		assertEquals(1, hit.getPlayCount());
	}

	/**
	 * From 9, one goal makes 10: the ones digit shows tile 9 (digit 0), the tens digit tile 0
	 * (digit 1), and both are visible.
	 */
	@Test
	public void scoreShowsTwoDigitsPastNine() {
		PlayHockey play = Hockey.match(TWO_PLAYERS);
		Hockey.set(play, "player1Score", 9);
		shoot(play, PUCK, 160, 40, 0, -10);
		Hockey.idle(100);
		TiledSprite ones = Hockey.get(play, "mScore1_1");
		TiledSprite tens = Hockey.get(play, "mScore1_10");
		assertEquals(9, ones.getTextureRegion().getCurrentTileIndex());
		assertEquals(0, tens.getTextureRegion().getCurrentTileIndex());
		assertTrue(ones.isVisible() && tens.isVisible());
	}

	/**
	 * Compares centres rather than top-left corners, within 1 px.
	 */
	static void assertCentre(Sprite sprite, float x, float y) {
		assertEquals(x, sprite.getX() + sprite.getWidth() / 2, 1);
		assertEquals(y, sprite.getY() + sprite.getHeight() / 2, 1);
	}

	/**
	 * Only the disk's named fields are used, so its element type is left as Object.
	 */
	static Object disk(PlayHockey play, int index) {
		return ((Object[]) Hockey.get(play, "disks"))[index];
	}

	/**
	 * pos 160, 40 with prevPos 160, 50 gives 0, -10.
	 */
	static PointF velocity(PlayHockey play, int index) {
		PointF pos = Hockey.get(disk(play, index), "pos");
		PointF prev = Hockey.get(disk(play, index), "prevPos");
		return new PointF(pos.x - prev.x, pos.y - prev.y);
	}

	/** Sets a disk at x, y moving by vx, vy a tick. */
	static void shoot(PlayHockey play, int index, float x, float y, float vx, float vy) {
		Hockey.set(disk(play, index), "pos", new PointF(x, y));
		Hockey.set(disk(play, index), "prevPos", new PointF(x - vx, y - vy));
	}
}
