/*
 * Plays level 1 in arcade mode, where the board keeps scrolling down on its own, and checks the
 * scroll speed, the push back a pop gives, losing when the board reaches the line, and the
 * fireworks after a clear. Each test sets the static arcade flag before opening the level so that
 * the arcade scene is built. The board's position is read through the camera centre.
 */
package com.selvanor.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.bl.general.Settings;
import com.selvanor.bl.general.data.MatrixElement;
import com.selvanor.bl.general.elements.MatrixElementSprite;
import com.selvanor.main.AdsManager;
import com.selvanor.main.Config;
import com.selvanor.main.GameTestCase;

import org.junit.Test;

public class ArcadeTest extends GameTestCase {

	private final ResourcesManager resources = ResourcesManager.getInstance();

	/**
	 * Counts only direct children of the scene that are ball sprites, so the same count covers
	 * both the board and the fireworks.
	 */
	private static int ballsInScene() {
		int count = 0;
		for (int i = 0; i < scene().getChildCount(); i++) {
			count += scene().getChildByIndex(i) instanceof MatrixElementSprite ? 1 : 0;
		}
		return count;
	}

	@Test
	public void boardKeepsComingDownAndPopsPushItBack() {
		Config.IS_ARCADE_ON = true;
		openLevel(1);
		assertTrue(scene() instanceof LevelsGameSceneArcade);
		float centerY = camera().getCenterY();
		run(2);
		// Two seconds move the centre down by 20, about 10 per second, which is the same rate
		// checked after the push.
		assertEquals(centerY - 20, camera().getCenterY(), 1);

		Vector2 nextToTwoBlues = cellOnScreen(5, 2);
		tap(nextToTwoBlues.x, nextToTwoBlues.y);
		float lowest = camera().getCenterY();
		float pushedBack = 0;
		// Over 120 frames of 0.016 s the lowest centre is tracked, and the largest rise above it
		// is the push back, expected to be near 10.
		for (int frame = 0; frame < 120; frame++) {
			run(0.016f);
			lowest = Math.min(lowest, camera().getCenterY());
			pushedBack = Math.max(pushedBack, camera().getCenterY() - lowest);
		}
		assertTrue(logged("Sound").contains("play gfx/320X480/pop.wav"));
		assertEquals(10, pushedBack, 1);
		float afterPush = camera().getCenterY();
		run(1);
		assertEquals(afterPush - 10, camera().getCenterY(), 1);
	}

	@Test
	public void aimLineFollowsTheRoofWhileTheBoardScrolls() {
		Config.IS_ARCADE_ON = true;
		openLevel(1);
		run(6);
		touch(160, 30, MotionEvent.ACTION_DOWN);
		run(0.5f);
		assertAimLineStopsAtTheRoof();
	}

	@Test
	public void boardReachingTheLineEndsTheLevel() {
		Config.IS_ARCADE_ON = true;
		// Static counter set before the scene is built; with it at 3, the loss below must log
		// exactly one interstitial request.
		setField(LevelsGameSceneArcade.class, "failsCounter", 3);
		openLevel(1);
		run(25);
		assertNotNull(find(camera().getHUD(), resources.levelFailedBtnRegion));
		assertEquals(1, Settings.getNumOfLevelLosts(1));
		assertEquals(1, logged(AdsManager.TAG).size());
		assertTrue(logged("Sound").contains("play gfx/320X480/game_over.wav"));
		run(4);
		assertEquals(0, ballsInScene());

		tap(find(camera().getHUD(), resources.replayLevelBtnRegion), true);
		assertTrue(scene() instanceof LevelsGameSceneArcade);
	}

	@Test
	public void clearingTheBoardLaunchesTheFireworks() {
		Config.IS_ARCADE_ON = true;
		openLevel(1);
		leaveOnlyPairOf(MatrixElement.BLUE);
		Vector2 besideThePair = cellOnScreen(0, 5);
		shoot(besideThePair.x, besideThePair.y);
		assertNotNull(find(camera().getHUD(), resources.levelCompletedBtnRegion));
		assertEquals(100, ballsInScene(), 10);
		run(31);
		assertEquals(0, ballsInScene());

		tap(find(camera().getHUD(), resources.nextLevelBtnRegion), true);
		assertTrue(scene() instanceof LevelsGameSceneArcade);
		assertEquals(2, Settings.getCurrentLevel());
	}
}
