/* Plain stand-in for the 2D engine (org.anddev.andengine): draws nothing, only what the game calls. */
package org.anddev.andengine.extension.input.touch.controller;

import android.os.Build;

/** Handed to Engine.setTouchController, it makes the engine pass on every pointer. */
public class MultiTouchController {
	public MultiTouchController() throws MultiTouchException {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
			throw new MultiTouchException();
		}
	}
}
