// AndEngine GLES1 stand-in.
package org.anddev.andengine.input.touch;

/**
 * Keeps only whether the action is down; AndEngine keeps the full action code.
 */
public class TouchEvent {
	private final boolean down;
	private final float x, y;
	public TouchEvent(boolean down, float x, float y) { this.down = down; this.x = x; this.y = y; }
	public float getX() { return x; }
	public float getY() { return y; }
	public boolean isActionDown() { return down; }
}
