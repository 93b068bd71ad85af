// AndEngine GLES1 stand-in.
package org.anddev.andengine.audio.sound;

public class SoundManager {
	private float volume = 1;
	public float getMasterVolume() { return volume; }
	/**
	 * Only stores the value; AndEngine also applies it to every sound.
	 */
	public void setMasterVolume(float v) { volume = v; }
}
