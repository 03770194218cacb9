/* Plain stand-in for the 2D engine (org.anddev.andengine): draws nothing, only what the game calls. */
package org.anddev.andengine.audio.sound;

import java.util.ArrayList;
import java.util.List;

/** Holds the sounds made for an engine. */
public class SoundManager {
	private final List<Sound> mSounds = new ArrayList<Sound>();

	void add(final Sound pSound) {
		this.mSounds.add(pSound);
	}
}
