/* Plain stand-in for the 2D engine (org.anddev.andengine): draws nothing, only what the game calls. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

/** Sets one value from the elapsed share of its duration, ends exactly at its end value. */
public abstract class SingleValueSpanShapeModifier implements IShapeModifier {
	private final float mDuration;
	private final float mFromValue;
	private final float mToValue;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mFinished;

	protected SingleValueSpanShapeModifier(final float pDuration, final float pFromValue, final float pToValue, final IEaseFunction pEaseFunction) {
		this.mDuration = pDuration;
		this.mFromValue = pFromValue;
		this.mToValue = pToValue;
		this.mEaseFunction = pEaseFunction;
	}

	protected abstract void onSetValue(IShape pShape, float pValue);

	@Override
	public void onUpdate(final float pSecondsElapsed, final IShape pShape) {
		if (this.mFinished) {
			return;
		}
		this.mSecondsElapsed = Math.min(this.mDuration, this.mSecondsElapsed + pSecondsElapsed);
		final float elapsed = this.mDuration > 0 ? this.mSecondsElapsed / this.mDuration : 1;
		final float done = this.mEaseFunction == null ? elapsed : this.mEaseFunction.getPercentage(elapsed);
		this.mFinished = elapsed >= 1;
		this.onSetValue(pShape, this.mFinished ? this.mToValue : this.mFromValue + (this.mToValue - this.mFromValue) * done);
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}
}
