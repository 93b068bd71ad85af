// AndEngine GLES1 stand-in.
package org.anddev.andengine.engine.handler.timer;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/**
 * Counts the delay down and calls the callback once, up to 0.0001 seconds early, unlike AndEngine,
 * which waits for the full delay.
 */
public class TimerHandler implements IUpdateHandler {
	private float left;
	private ITimerCallback callback;
	public TimerHandler(float delay, ITimerCallback callback) { left = delay; this.callback = callback; }
	public void onUpdate(float seconds) {
		if (callback != null && (left -= seconds) <= 0.0001f) {
			ITimerCallback c = callback;
			callback = null;
			c.onTimePassed(this);
		}
	}
}
