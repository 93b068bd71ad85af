// AndEngine GLES1 stand-in.
package org.anddev.andengine.audio.music;

import android.content.Context;
import java.io.IOException;

public class MusicFactory {
	public static Music createMusicFromAsset(MusicManager m, Context c, String path) throws IOException {
		// Only checks that the asset opens; AndEngine builds a MediaPlayer from it.
		c.getAssets().open(path).close();
		return new Music();
	}
}
