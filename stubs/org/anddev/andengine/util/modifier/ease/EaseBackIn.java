/* Plain stand-in for the 2D engine (org.anddev.andengine): draws nothing, only what the game calls. */
package org.anddev.andengine.util.modifier.ease;

/** Back-in easing: pulls back behind the start first, then moves in to the end. */
public class EaseBackIn implements IEaseFunction {
	private static final float OVERSHOOT = 1.70158f;
	private static EaseBackIn INSTANCE;

	public static EaseBackIn getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseBackIn();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pPercentageElapsed) {
		final float t = pPercentageElapsed;
		return t * t * ((OVERSHOOT + 1) * t - OVERSHOOT);
	}
}
