// AndEngine GLES1 stand-in.
package org.anddev.andengine.opengl.texture;

/**
 * Keeps no size and no pixels.
 */
public class Texture {
	public Texture(int width, int height) { }
}
