// AndEngine GLES1 stand-in.
package org.anddev.andengine.opengl.texture.region;

/**
 * Keeps only the size, with no texture or position.
 */
public class TextureRegion {
	private final int width, height;
	TextureRegion(int width, int height) { this.width = width; this.height = height; }
	public int getWidth() { return width; }
	public int getHeight() { return height; }
}
