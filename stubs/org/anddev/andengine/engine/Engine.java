// AndEngine GLES1 stand-in: an update loop on the main looper runs the scene. Draws nothing.
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;

public class Engine {
	private final Camera camera;
	private Scene scene;
	private final SoundManager soundManager = new SoundManager();
	private final MusicManager musicManager = new MusicManager();
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Ticks the scene on the main looper every 20 ms with a fixed 0.02 s step; AndEngine updates
	 * on its own thread.
	 */
	private final Runnable tick = () -> { if (scene != null) scene.onUpdate(0.02f); start(); };

	public Engine(EngineOptions options) { camera = options.camera; }
	public Camera getCamera() { return camera; }
	public Scene getScene() { return scene; }
	public void setScene(Scene s) { scene = s; }
	public SoundManager getSoundManager() { return soundManager; }
	public MusicManager getMusicManager() { return musicManager; }
	public void start() { handler.postDelayed(tick, 20); }
}
