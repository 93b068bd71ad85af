// AndEngine GLES1 stand-in.
package org.anddev.andengine.audio.sound;

public class Sound {
	/**
	 * Plays nothing, unlike AndEngine's SoundPool playback.
	 */
	public void play() { }
}
