/* Plain stand-in for the 2D engine (org.anddev.andengine): draws nothing, only what the game calls. */
package org.anddev.andengine.entity.scene;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.layer.ILayer;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * An update runs the update handlers, then every layer's entities. A touch goes to the first
 * registered touch area that contains it (the last first when traversal is front to back), else
 * to the scene touch listener.
 */
public class Scene {
	private final Layer[] mLayers;
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final List<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private final SparseArray<ITouchArea> mBoundTouchAreas = new SparseArray<ITouchArea>();
	private IOnAreaTouchListener mOnAreaTouchListener;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mTouchAreaBindingEnabled;
	private boolean mOnAreaTouchTraversalFrontToBack;
	/**
	 * This flag is stored but never read, because this stub draws nothing. In the library's Scene,
	 * an enabled background is drawn on every frame.
	 */
	private boolean mBackgroundEnabled = true;

	public Scene(final int pLayerCount) {
		this.mLayers = new Layer[pLayerCount];
		for (int i = 0; i < pLayerCount; i++) {
			this.mLayers[i] = new Layer(this.mTouchAreas);
		}
	}

	public ILayer getLayer(final int pLayerIndex) {
		return this.mLayers[pLayerIndex];
	}

	public ILayer getTopLayer() {
		return this.mLayers[this.mLayers.length - 1];
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void registerTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public void setOnAreaTouchListener(final IOnAreaTouchListener pOnAreaTouchListener) {
		this.mOnAreaTouchListener = pOnAreaTouchListener;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public void setTouchAreaBindingEnabled(final boolean pTouchAreaBindingEnabled) {
		this.mTouchAreaBindingEnabled = pTouchAreaBindingEnabled;
	}

	public void setOnAreaTouchTraversalFrontToBack() {
		this.mOnAreaTouchTraversalFrontToBack = true;
	}

	public void setBackgroundEnabled(final boolean pBackgroundEnabled) {
		this.mBackgroundEnabled = pBackgroundEnabled;
	}

	public void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			// One handler may unregister another during this update.
			if (this.mUpdateHandlers.contains(updateHandler)) {
				updateHandler.onUpdate(pSecondsElapsed);
			}
		}
		for (final Layer layer : this.mLayers) {
			layer.onUpdate(pSecondsElapsed);
		}
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		final int pointerID = pSceneTouchEvent.getPointerID();
		ITouchArea touchArea = null;
		if (this.mTouchAreaBindingEnabled && pSceneTouchEvent.getAction() != TouchEvent.ACTION_DOWN) {
			touchArea = this.mBoundTouchAreas.get(pointerID);
		} else {
			final int count = this.mTouchAreas.size();
			for (int i = 0; i < count && touchArea == null; i++) {
				final ITouchArea candidate = this.mTouchAreas.get(this.mOnAreaTouchTraversalFrontToBack ? count - 1 - i : i);
				if (candidate.contains(x, y)) {
					touchArea = candidate;
				}
			}
		}
		if (this.mTouchAreaBindingEnabled) {
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN && touchArea != null) {
				this.mBoundTouchAreas.put(pointerID, touchArea);
			} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP || pSceneTouchEvent.getAction() == TouchEvent.ACTION_CANCEL) {
				this.mBoundTouchAreas.remove(pointerID);
			}
		}
		if (touchArea != null) {
			// This subtracts only the area's position. The library's Scene asks the touch area to
			// convert scene to local coordinates, which also takes its rotation and scale into
			// account.
			final float localX = x - touchArea.getX();
			final float localY = y - touchArea.getY();
			final boolean handled = this.mOnAreaTouchListener != null
					? this.mOnAreaTouchListener.onAreaTouched(pSceneTouchEvent, touchArea, localX, localY)
					: touchArea.onAreaTouched(pSceneTouchEvent, localX, localY);
			if (handled) {
				return true;
			}
		}
		return this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	public interface ITouchArea {
		float getX();
		float getY();
		boolean contains(float pX, float pY);
		boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	public interface IOnAreaTouchListener {
		boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}
}
