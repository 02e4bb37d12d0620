/*
 * Declares what every scene supplies to SceneManager and GameActivity: building itself, handling
 * back, reporting its type and disposing itself.
 */
package com.selvanor.scenesys;

import com.selvanor.bl.general.ResourcesManager;

import org.andengine.entity.scene.Scene;

/**
 * Base of every game scene. SceneManager calls createScene once the scene is constructed, so
 * the subclass's field initialisers have run by then.
 */
public abstract class BaseScene extends Scene {

	/**
	 * Set when the scene is constructed, so subclasses can use it from createScene onward.
	 */
	protected ResourcesManager resourcesManager = ResourcesManager.getInstance();

	public abstract void createScene();

	public abstract void onBackKeyPressed();

	public abstract SceneType getSceneType();

	public abstract void disposeScene();
}
