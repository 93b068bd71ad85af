// AndEngine GLES1 stand-in.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Draws nothing and keeps only its region's size.
 */
public class Sprite extends Entity {
	private final TextureRegion region;
	public Sprite(float x, float y, TextureRegion region) { super(x, y); this.region = region; }
	public float getWidth() { return region.getWidth(); }
	public float getHeight() { return region.getHeight(); }
}
