// AndEngine GLES1 stand-in.
package org.anddev.andengine.engine.camera;

public class Camera {
	private final float width, height;
	/**
	 * x and y are dropped, unlike AndEngine's Camera.
	 */
	public Camera(float x, float y, float width, float height) { this.width = width; this.height = height; }
	public float getWidth() { return width; }
	public float getHeight() { return height; }
}
