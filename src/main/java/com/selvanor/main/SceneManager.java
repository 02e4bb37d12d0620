/*
 * Switches scenes in one fixed order: the new scene builds itself, becomes current and is given to
 * the engine, and only then is the old one disposed. The create methods differ only in which scene
 * they build. The class of the level game scene depends on Config.IS_ARCADE_ON at the moment of
 * the call. resetCamera puts the shared camera back to its default view.
 */
package com.selvanor.main;

import com.selvanor.bl.general.Device;
import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.scenes.ExitMenuScene;
import com.selvanor.scenes.LevelsGameScene;
import com.selvanor.scenes.LevelsGameSceneArcade;
import com.selvanor.scenes.LevelsSceneNoSlider;
import com.selvanor.scenes.MainMenuScene;
import com.selvanor.scenes.RateUsScene;
import com.selvanor.scenesys.BaseScene;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;

/**
 * Singleton that builds each scene, shows it and disposes the scene it replaces.
 */
public class SceneManager {

	private static final SceneManager INSTANCE = new SceneManager();

	private BaseScene mCurrentScene;

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public BaseScene getCurrentScene() {
		return mCurrentScene;
	}

	public void createMainMenuScene() {
		setScene(new MainMenuScene());
	}

	public void createLevelsScene() {
		setScene(new LevelsSceneNoSlider());
	}

	public void createLevelsGameScene() {
		// The switch is read on every call, so a change to it affects the next level scene.
		setScene(Config.IS_ARCADE_ON ? new LevelsGameSceneArcade() : new LevelsGameScene());
	}

	public void createExitMenuScene() {
		setScene(new ExitMenuScene());
	}

	public void createRateUsScene() {
		setScene(new RateUsScene());
	}

	private void setScene(BaseScene pScene) {
		// createScene runs before the scene becomes current or is shown.
		pScene.createScene();
		BaseScene previous = mCurrentScene;
		mCurrentScene = pScene;
		ResourcesManager.getInstance().engine.setScene(pScene);
		// The old scene is disposed only after the engine has switched, so the engine never holds
		// a disposed scene; on the first call there is nothing to dispose.
		if (previous != null) {
			previous.disposeScene();
		}
	}

	/** A fresh HUD, no chase entity, and the centre back in the middle of the screen. */
	public void resetCamera() {
		Camera camera = ResourcesManager.getInstance().camera;
		camera.setHUD(new HUD());
		camera.setChaseEntity(null);
		// A 480 by 800 screen centres at 240, 400; dividing by 2f keeps the half pixel of an odd
		// size.
		camera.setCenter(Device.getSceenWidth() / 2f, Device.getSceenHeight() / 2f);
	}
}
