/*
 * Stand-in for AndEngine's (GLES2) game activity: no GL surface. It creates the engine, resources
 * and scene, turns the content view's touches into TouchEvents, and ticks the engine from the main
 * looper about 60 times a second while the activity is resumed.
 */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import java.io.IOException;

public abstract class SimpleBaseGameActivity extends Activity {
	private static final long TICK_MILLIS = 16;

	protected Engine mEngine;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private long mLastTickMillis;
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			mEngine.onUpdate((now - mLastTickMillis) / 1000f);
			mLastTickMillis = now;
			mHandler.postDelayed(this, TICK_MILLIS);
		}
	};

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		// A plain View takes touches where AndEngine sets a RenderSurfaceView as the content view.
		View view = new View(this);
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View pView, MotionEvent pMotionEvent) {
				Camera camera = mEngine.getCamera();
				// Only pointer 0's position is passed on, with no pointer ID, whereas AndEngine's
				// touch events carry the pointer's ID.
				mEngine.onTouchEvent(TouchEvent.obtain(
						pMotionEvent.getX() * camera.getWidth() / pView.getWidth(),
						pMotionEvent.getY() * camera.getHeight() / pView.getHeight(),
						pMotionEvent.getActionMasked()));
				return true;
			}
		});
		setContentView(view);
		try {
			onCreateResources();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		mEngine.setScene(onCreateScene());
	}

	@Override
	protected void onResume() {
		super.onResume();
		mLastTickMillis = SystemClock.uptimeMillis();
		mHandler.postDelayed(mTick, TICK_MILLIS);
	}

	@Override
	protected void onPause() {
		mHandler.removeCallbacks(mTick);
		super.onPause();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	protected abstract EngineOptions onCreateEngineOptions();

	protected abstract void onCreateResources() throws IOException;

	protected abstract Scene onCreateScene();
}
