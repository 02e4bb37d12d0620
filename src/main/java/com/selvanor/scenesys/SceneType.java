/*
 * Labels the scenes; GameActivity's back-key handling switches on these values.
 */
package com.selvanor.scenesys;

public enum SceneType {
	SCENE_MAINMENU,
	SCENE_LEVELS,
	SCENE_LEVELSGAME,
	SCENE_EXIT,
	SCENE_RATE_US
}
