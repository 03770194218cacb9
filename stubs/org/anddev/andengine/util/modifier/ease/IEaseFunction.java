/* Plain stand-in for the 2D engine (org.anddev.andengine): draws nothing, only what the game calls. */
package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {
	/** Maps the share of the duration that has passed (0 to 1) to the share of the way done. */
	float getPercentage(float pPercentageElapsed);
}
