/*
 * Loads six effects and a looping music track from assets into static fields the game shares. A
 * missing effect aborts with IllegalStateException before any field is set. chooseSound and
 * soundMove return the eat and move sounds whatever the type.
 */
package info.velvonia.cotuong.Resource;

import android.content.Context;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;

public class DataSound {
	public static Sound mFirst, mChieu, mWin, mLose, mDraw, mEat;
	public static Music mMusic;

	public static void load(Engine e, Context c) {
		try {
			String[] names = "move chieu win lose draw eat".split(" ");
			Sound[] s = new Sound[6];
			// Order of names matches the field assignments below: index 0 is move.
			for (int i = 0; i < 6; i++) s[i] = SoundFactory.createSoundFromAsset(e.getSoundManager(), c, names[i] + ".ogg");
			mFirst = s[0]; mChieu = s[1]; mWin = s[2]; mLose = s[3]; mDraw = s[4]; mEat = s[5];
			mMusic = MusicFactory.createMusicFromAsset(e.getMusicManager(), c, "music.ogg");
			mMusic.setLooping(true);
		} catch (IOException x) {
			throw new IllegalStateException(x);
		}
	}

	public static Sound chooseSound(int type) { return mEat; }
	public static Sound soundMove(int type) { return mFirst; }
}
