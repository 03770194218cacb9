/* Plain stand-in for the 2D engine (org.anddev.andengine): draws nothing, only what the game calls. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

/** Runs its modifiers side by side; tells its listener once all have finished. */
public class ParallelShapeModifier implements IShapeModifier {
	private final IShapeModifierListener mShapeModifierListener;
	private final IShapeModifier[] mShapeModifiers;
	private boolean mFinished;

	public ParallelShapeModifier(final IShapeModifierListener pShapeModifierListener, final IShapeModifier... pShapeModifiers) {
		this.mShapeModifierListener = pShapeModifierListener;
		this.mShapeModifiers = pShapeModifiers;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed, final IShape pShape) {
		if (this.mFinished) {
			return;
		}
		boolean finished = true;
		for (final IShapeModifier shapeModifier : this.mShapeModifiers) {
			shapeModifier.onUpdate(pSecondsElapsed, pShape);
			finished &= shapeModifier.isFinished();
		}
		this.mFinished = finished;
		if (finished && this.mShapeModifierListener != null) {
			this.mShapeModifierListener.onModifierFinished(this, pShape);
		}
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}
}
