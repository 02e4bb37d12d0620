/* Stand-in for AndEngine (GLES2): the update loop and touch routing, with no renderer. */
package org.andengine.engine;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import java.util.ArrayList;

public class Engine {
	private final Camera mCamera;
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private Scene mScene;

	public Engine(EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public Camera getCamera() {
		return mCamera;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	/** The runnable runs at the start of the next update. */
	public void runOnUpdateThread(Runnable pRunnable) {
		synchronized (mUpdateThreadRunnables) {
			mUpdateThreadRunnables.add(pRunnable);
		}
	}

	/** One step of the game: queued runnables, update handlers, the scene, then the camera and its HUD. */
	public void onUpdate(float pSecondsElapsed) {
		// Takes float seconds from the activity's main-looper ticker; AndEngine's Engine.onUpdate
		// takes a long count of nanoseconds and runs on its own update thread.
		ArrayList<Runnable> runnables;
		synchronized (mUpdateThreadRunnables) {
			runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
			mUpdateThreadRunnables.clear();
		}
		for (Runnable runnable : runnables) {
			runnable.run();
		}
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
		mCamera.onUpdate(pSecondsElapsed);
	}

	/**
	 * A touch in screen coordinates goes first to the camera's HUD as it is; if the HUD does not
	 * take it, the scene gets it moved by the camera's offset into scene coordinates.
	 */
	public boolean onTouchEvent(TouchEvent pSurfaceTouchEvent) {
		HUD hud = mCamera.getHUD();
		if (hud != null && hud.onSceneTouchEvent(pSurfaceTouchEvent)) {
			return true;
		}
		// Adds only the camera offset, because the activity has already scaled view pixels to
		// camera units; AndEngine converts surface touches through the camera instead.
		return mScene != null && mScene.onSceneTouchEvent(TouchEvent.obtain(
				pSurfaceTouchEvent.getX() + mCamera.getXMin(), pSurfaceTouchEvent.getY() + mCamera.getYMin(), pSurfaceTouchEvent.getAction()));
	}
}
