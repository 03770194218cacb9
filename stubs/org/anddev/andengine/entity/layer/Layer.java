/* Plain stand-in for the 2D engine (org.anddev.andengine): draws nothing, only what the game calls. */
package org.anddev.andengine.entity.layer;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;

/** Its entities in the order added; its touch areas go into its scene's list. */
public class Layer implements ILayer, IEntity {
	private final List<IEntity> mEntities = new ArrayList<IEntity>();
	private final List<Scene.ITouchArea> mTouchAreas;

	public Layer(final List<Scene.ITouchArea> pTouchAreas) {
		this.mTouchAreas = pTouchAreas;
	}

	@Override
	public void addEntity(final IEntity pEntity) {
		this.mEntities.add(pEntity);
	}

	@Override
	public boolean removeEntity(final IEntity pEntity) {
		return this.mEntities.remove(pEntity);
	}

	@Override
	public IEntity removeEntity(final int pIndex) {
		return this.mEntities.remove(pIndex);
	}

	@Override
	public IEntity getEntity(final int pIndex) {
		return this.mEntities.get(pIndex);
	}

	@Override
	public int getEntityCount() {
		return this.mEntities.size();
	}

	@Override
	public void registerTouchArea(final Scene.ITouchArea pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		for (final IEntity entity : new ArrayList<IEntity>(this.mEntities)) {
			entity.onUpdate(pSecondsElapsed);
		}
	}
}
