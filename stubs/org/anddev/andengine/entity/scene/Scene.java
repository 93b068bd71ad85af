// AndEngine GLES1 stand-in.
package org.anddev.andengine.entity.scene;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Only the listener sees touches; AndEngine's Scene also checks registered touch areas.
 */
public class Scene extends Entity {
	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene scene, TouchEvent event);
	}
	private IOnSceneTouchListener listener;
	public void setOnSceneTouchListener(IOnSceneTouchListener l) { listener = l; }
	public boolean onSceneTouchEvent(TouchEvent e) { return listener != null && listener.onSceneTouchEvent(this, e); }
}
