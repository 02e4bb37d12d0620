/*
 * Launches the game under three screen configurations and checks that each one lands on the main
 * menu laid out for the matching screen size, with menu music that plays until the activity is
 * paused.
 */
package com.selvanor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belvolin.sys.ScreenSize;
import com.selvanor.bl.general.Device;
import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.scenesys.SceneType;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Starts the game and prints the scene it shows; the README's start command runs it. */
public class StartGameTest extends GameTestCase {

	/**
	 * Shared body of the three tests. One second of frames lets the first scene appear, and the
	 * background width must equal the expected screen width, so a wrongly chosen size set fails
	 * here.
	 */
	private void startsToMainMenu(ScreenSize pScreenSize) {
		start();
		run(1);
		System.out.println("Scene shown: " + scene().getSceneType());
		assertEquals(pScreenSize, Device.getScreenSize());
		assertEquals(SceneType.SCENE_MAINMENU, scene().getSceneType());
		ResourcesManager resources = ResourcesManager.getInstance();
		assertEquals(pScreenSize.getWidth(), resources.mainMenuBackgroundRegion.getWidth(), 0);
		assertNotNull(find(scene(), resources.levelsBtnRegion));
		assertTrue(GameActivity.mMenuMusic.isPlaying());
		controller.pause();
		assertFalse(GameActivity.mMenuMusic.isPlaying());
	}

	@Test
	public void startsOnDefaultScreen() {
		startsToMainMenu(ScreenSize.S320X480);
	}

	@Test
	@Config(qualifiers = "w240dp-h320dp")
	public void startsOnSmallScreen() {
		startsToMainMenu(ScreenSize.S240X320);
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp")
	public void startsOnLargeScreen() {
		startsToMainMenu(ScreenSize.S480x800);
	}
}
