/* Plain stand-in for the 2D engine (org.anddev.andengine): draws nothing, only what the game calls. */
package org.anddev.andengine.entity;

/** What a layer holds; each scene update reaches it. */
public interface IEntity {
	void onUpdate(float pSecondsElapsed);
}
