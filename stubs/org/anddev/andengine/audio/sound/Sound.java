/* Plain stand-in for the 2D engine (org.anddev.andengine): draws nothing, only what the game calls. */
package org.anddev.andengine.audio.sound;

/** An asset sound; no audio device is driven here, play() only counts. */
public class Sound {
	private final String mAssetPath;
	private int mPlayCount;

	Sound(final String pAssetPath) {
		this.mAssetPath = pAssetPath;
	}

	public void play() {
		this.mPlayCount++;
	}

	public int getPlayCount() {
		return this.mPlayCount;
	}
}
