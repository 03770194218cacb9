/*
 * Checks the launch path end to end. The manifest must resolve exactly one launcher activity, and
 * that activity is built as a splash screen. The main looper's clock is then run to just before
 * and just after the splash duration. Before it, nothing has started and the splash is still open;
 * after it, the start menu has been started and the splash is finishing.
 */
package com.solletor.hockey.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IceHockeyTest {

	@Test
	public void launcherShowsSplashThenStartsStartMenuAndFinishes() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		assertEquals(1, launchers.size());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launchers.get(0).activityInfo.name);

		BaseSplashExample splash = (BaseSplashExample) Robolectric.buildActivity(launcher).setup().get();
		// The duration is read in seconds and scaled to milliseconds, so 2.5 gives 2500.
		long splashMillis = (long) (splash.getSplashDuration() * 1000);

		// Stopping 100 ms short and then running 200 ms more brackets the deadline, whatever its
		// exact value.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(splashMillis - 100));
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(StartMenu.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
