/* Plain stand-in for the 2D engine (org.anddev.andengine): draws nothing, only what the game calls. */
package org.anddev.andengine.entity.layer;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;

public interface ILayer {
	void addEntity(IEntity pEntity);
	boolean removeEntity(IEntity pEntity);
	IEntity removeEntity(int pIndex);
	IEntity getEntity(int pIndex);
	int getEntityCount();
	void registerTouchArea(Scene.ITouchArea pTouchArea);
}
