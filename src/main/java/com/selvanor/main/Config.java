/*
 * Holds game-wide settings; all are fixed except IS_ARCADE_ON, which SceneManager reads each time
 * it makes a level scene.
 */
package com.selvanor.main;

public class Config {

	/** Holding the touch raises the shot's power level (Cannon), and with it the shot's speed. */
	public static final boolean IS_POWER_ON = true;

	public static final int NUM_OF_LEVELS = 75;

	/**
	 * Makes level scenes arcade scenes, whose board keeps coming down. Read each time a level
	 * scene is made.
	 */
	public static boolean IS_ARCADE_ON = false;
}
