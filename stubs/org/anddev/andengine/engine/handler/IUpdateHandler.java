// AndEngine GLES1 stand-in.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	/**
	 * AndEngine's also declares reset().
	 */
	void onUpdate(float seconds);
}
