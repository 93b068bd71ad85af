// AndEngine GLES1 stand-in.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class BaseGameActivity extends Activity {
	protected Engine mEngine;
	public abstract Engine onLoadEngine();
	public abstract void onLoadResources();
	public abstract org.anddev.andengine.entity.scene.Scene onLoadScene();
	public abstract void onLoadComplete();

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		mEngine = onLoadEngine();
		setContentView(new View(this) {
			@Override
			public boolean onTouchEvent(MotionEvent e) {
				return mEngine.getScene().onSceneTouchEvent(new TouchEvent(e.getAction() == MotionEvent.ACTION_DOWN,
						e.getX() * mEngine.getCamera().getWidth() / getWidth(), e.getY() * mEngine.getCamera().getHeight() / getHeight()));
			}
		});
		// The last four steps run here in onCreate; AndEngine loads resources and the scene on the
		// first onResume instead.
		onLoadResources();
		mEngine.setScene(onLoadScene());
		onLoadComplete();
		mEngine.start();
	}
}
