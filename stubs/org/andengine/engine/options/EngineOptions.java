/* Stand-in for AndEngine (GLES2): only the members this game calls, no renderer. */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;

public class EngineOptions {
	/**
	 * Holds only the camera; AndEngine's EngineOptions also takes full-screen, orientation and
	 * resolution-policy arguments.
	 */
	private final Camera mCamera;

	public EngineOptions(Camera pCamera) {
		mCamera = pCamera;
	}

	public Camera getCamera() {
		return mCamera;
	}
}
