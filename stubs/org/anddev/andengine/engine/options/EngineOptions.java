// AndEngine GLES1 stand-in.
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;

/**
 * Only the camera is kept; AndEngine's EngineOptions also stores the fullscreen flag, orientation
 * and resolution policy.
 */
public class EngineOptions {
	public enum ScreenOrientation { LANDSCAPE, PORTRAIT }
	public final Camera camera;
	public EngineOptions(boolean fullscreen, ScreenOrientation orientation, Object resolutionPolicy, Camera camera) { this.camera = camera; }
}
