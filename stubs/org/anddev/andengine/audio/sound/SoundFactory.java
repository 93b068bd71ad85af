// AndEngine GLES1 stand-in.
package org.anddev.andengine.audio.sound;

import android.content.Context;
import java.io.IOException;

public class SoundFactory {
	public static Sound createSoundFromAsset(SoundManager m, Context c, String path) throws IOException {
		// Only checks that the asset opens; AndEngine loads it into a SoundPool.
		c.getAssets().open(path).close();
		return new Sound();
	}
}
