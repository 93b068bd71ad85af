// AndEngine GLES1 stand-in.
package org.anddev.andengine.opengl.texture.region;

import android.content.Context;
import android.graphics.BitmapFactory;
import java.io.IOException;
import java.io.InputStream;
import org.anddev.andengine.opengl.texture.Texture;

public class TextureRegionFactory {
	/**
	 * Reads only the image size and ignores t, x and y, which AndEngine uses to place the image in
	 * the texture.
	 */
	public static TextureRegion createFromAsset(Texture t, Context c, String path, int x, int y) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		try (InputStream in = c.getAssets().open(path)) {
			BitmapFactory.decodeStream(in, null, o);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return new TextureRegion(o.outWidth, o.outHeight);
	}
}
