// AndEngine GLES1 stand-in.
package org.anddev.andengine.audio.music;

public class Music {
	private boolean playing;
	/**
	 * Only flips a flag and nothing sounds; AndEngine's Music drives a MediaPlayer.
	 */
	public void play() { playing = true; }
	public void pause() { playing = false; }
	public boolean isPlaying() { return playing; }
	public void setLooping(boolean b) { }
}
