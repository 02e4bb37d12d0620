/*
 * Plays level 1 and a few later levels through touches and frame runs. It checks the opening
 * layout, aiming and bouncing, popping, swapping, power shots, the board moving down, losing,
 * winning, the last level and interstitial requests. Private scene, cannon and engine state is
 * read through reflection helpers, and outcomes are also confirmed through the sound and tracker
 * log lines.
 */
package com.selvanor.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.selvanor.bl.gameElements.Burunduk;
import com.selvanor.bl.gameElements.Cannon;
import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.bl.general.Settings;
import com.selvanor.bl.general.data.MatrixElement;
import com.selvanor.bl.general.elements.MatrixElementSprite;
import com.selvanor.main.AdsManager;
import com.selvanor.main.GameTestCase;
import com.selvanor.scenesys.SceneType;

import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.robolectric.annotation.Config;

public class PlayLevelTest extends GameTestCase {

	/**
	 * Tile indexes of the character sprite that the tests expect for each mood.
	 */
	private static final int WAITING = 0;
	private static final int HAPPY = 2;
	private static final int SAD = 3;
	private static final int AFRAID = 4;

	private final ResourcesManager resources = ResourcesManager.getInstance();

	private static Burunduk character() {
		return field(scene(), "mBurunduk");
	}

	private static int visibleOnHud(ITextureRegion pRegion) {
		return shownOnHud(pRegion).size();
	}

	/** How far the ball goes up in the next update. */
	private static float firstStep(MatrixElementSprite pBall) {
		// Runs the engine in 0.004 s steps until the ball first moves and returns how far up it
		// went: one frame of travel, used to compare shot speeds.
		float startY = pBall.getY();
		while (pBall.getY() == startY) {
			run(0.004f);
		}
		return startY - pBall.getY();
	}

	@Test
	public void levelOneOpensFromTheLevelSelect() {
		start();
		tap(find(scene(), resources.levelsBtnRegion), false);
		tap(find(scene(), resources.levelIconNewRegion), false);
		run(0.5f);

		assertEquals(SceneType.SCENE_LEVELSGAME, scene().getSceneType());
		// Level 1 opens with 53 balls; the roof's bottom edge and the first ball's top both sit on
		// the grid's roof line.
		assertEquals(53, grid().mMatrixBalls.size());
		Sprite roof = find(scene(), resources.roofTextureRegion);
		assertEquals(grid().getRoofY(), roof.getY() + roof.getHeight(), 0.01);
		assertEquals(grid().getRoofY(), grid().mMatrixBalls.get(0).getY(), 0.01);
		assertSame(camera().getHUD(), cannon().getFiredBall().getParent());
		assertSame(camera().getHUD(), cannon().getSpareBall().getParent());
		assertEquals(MatrixElement.BLUE, cannon().getFiredBall().getType());
		assertEquals(MatrixElement.YELLOW, cannon().getSpareBall().getType());
		assertEquals(WAITING, character().getCurrentTileIndex());
		assertEquals(1, visibleOnHud(resources.fingerTextureRegion));
		assertEquals(0, visibleOnHud(resources.warningLineTextureRegion));
	}

	@Test
	public void aimedShotBouncesOffTheSideAndParksInTheGrid() {
		openLevel(1);
		MatrixElementSprite ball = cannon().getFiredBall();
		// A touch low at the far left aims at the left wall. While it is held, the aim dots show
		// and the finger hint hides.
		touch(10, 270, MotionEvent.ACTION_DOWN);
		run(0.1f);
		assertTrue(visibleOnHud(resources.aimDotTextureRegion) > 3);
		assertEquals(0, visibleOnHud(resources.fingerTextureRegion));

		touch(10, 270, MotionEvent.ACTION_UP);
		assertEquals(0, visibleOnHud(resources.aimDotTextureRegion));
		assertSame(scene(), ball.getParent());
		float leftmost = ball.getX();
		for (int frame = 0; frame < 150 && !grid().mMatrixBalls.contains(ball); frame++) {
			run(0.016f);
			leftmost = Math.min(leftmost, ball.getX());
		}
		// The ball must come within 6 of the left edge and then travel more than 50 back to the
		// right, which shows it bounced.
		assertEquals(0, leftmost, 6);
		assertTrue(ball.getX() > leftmost + 50);
		run(0.5f);
		// Half a second later the ball is snapped onto its cell, the grid holds 54, and the yellow
		// spare has become the fire ball.
		assertEquals(grid().getUIPosition(ball).x, ball.getX(), 0.01);
		assertEquals(54, grid().mMatrixBalls.size());
		assertTrue(logged("Sound").contains("play gfx/320X480/stick.wav"));
		assertEquals(MatrixElement.YELLOW, cannon().getFiredBall().getType());
	}

	@Test
	public void threeOfAColourPopAndTheSpareMovesUp() {
		openLevel(1);
		Vector2 nextToTwoBlues = cellOnScreen(5, 2);
		shoot(nextToTwoBlues.x, nextToTwoBlues.y);

		// The shot adds one ball and 11 leave, so more than the three matched blues are removed.
		assertEquals(53 + 1 - 11, grid().mMatrixBalls.size());
		assertTrue(logged("Sound").contains("play gfx/320X480/pop.wav"));
		assertEquals(MatrixElement.YELLOW, cannon().getFiredBall().getType());
		Vector2 firePosition = field(scene(), "mFireBallPosition");
		assertEquals(firePosition.x, cannon().getFiredBall().getX(), 0.01);
		assertEquals(firePosition.y, cannon().getFiredBall().getY(), 0.01);
		assertTrue(grid().getElementList().contains(cannon().getSpareBall().getType()));
		assertSame(camera().getHUD(), cannon().getSpareBall().getParent());
	}

	@Test
	public void poppedBallsLeaveNoTimersInTheEngine() {
		openLevel(1);
		// The engine's private handler list must be back to its size before the shot once the pop
		// is done.
		List<IUpdateHandler> timers = field(resources.engine, "mUpdateHandlers");
		int before = timers.size();
		Vector2 nextToTwoBlues = cellOnScreen(5, 2);
		shoot(nextToTwoBlues.x, nextToTwoBlues.y);
		assertTrue(logged("Sound").contains("play gfx/320X480/pop.wav"));
		assertEquals(before, timers.size());
	}

	@Test
	public void releaseOnTheBallsSwapsThem() {
		openLevel(1);
		MatrixElementSprite fire = cannon().getFiredBall();
		MatrixElementSprite spare = cannon().getSpareBall();
		float[] center = fire.getSceneCenterCoordinates();
		// Releasing 5 px below the fire ball's centre swaps the two balls instead of shooting.
		tap(center[0], center[1] + 5);
		run(0.3f);
		assertSame(spare, cannon().getFiredBall());
		assertSame(fire, cannon().getSpareBall());
		Vector2 firePosition = field(scene(), "mFireBallPosition");
		assertEquals(firePosition.y, spare.getY(), 0.01);
		assertSame(camera().getHUD(), spare.getParent());
	}

	@Test
	public void holdingRaisesThePowerTheSpeedAndPushesTheBallsHit() {
		openLevel(1);
		Vector2 hitCell = grid().GetUICoordinates(4, 5);
		MatrixElementSprite hit = null;
		for (MatrixElementSprite ball : grid().mMatrixBalls) {
			hit = grid().getUIPosition(ball).epsilonEquals(hitCell, 0.01f) ? ball : hit;
		}
		MatrixElementSprite held = cannon().getFiredBall();
		touch(160, 100, MotionEvent.ACTION_DOWN);
		run(0.6f);
		// Holding for 0.6 s raises the power level to 6.
		assertEquals(6, cannon().mPowerLevel);
		touch(160, 100, MotionEvent.ACTION_UP);
		float heldDistance = firstStep(held);
		assertTrue(logged("Sound").contains("play gfx/320X480/shoot_power.wav"));
		while (!grid().mMatrixBalls.contains(held)) {
			run(0.016f);
		}
		run(0.1f);
		// The parked power ball pushes the ball it hit more than 3 up; 0.3 s later that ball is
		// back on its cell.
		assertTrue(hit.getY() < hitCell.y - 3);
		run(0.3f);
		assertEquals(hitCell.y, hit.getY(), 0.01);

		MatrixElementSprite quick = cannon().getFiredBall();
		touch(160, 100, MotionEvent.ACTION_DOWN);
		touch(160, 100, MotionEvent.ACTION_UP);
		// Ratio of first steps: the held shot moves about 2.03 times as far as a quick tap, 710
		// against 350.
		assertEquals(710f / 350f, heldDistance / firstStep(quick), 0.01);
		assertTrue(logged("Sound").contains("play gfx/320X480/shoot.wav"));
	}

	@Test
	public void holdingACannonWithoutAnAimLineRaisesThePower() {
		openLevel(1);
		// A cannon with empty aim-line hooks and the aim-line delay off, wired to the scene as its
		// touch listener and updater, must still build power to 6 while no aim dot appears.
		Cannon plain = new Cannon(field(scene(), "mFireBallPosition"), field(scene(), "mSpareBallPosition"),
				grid().getElementList(), scene(), true, true, false) {
			@Override
			public void onShowAimLine() {
			}

			@Override
			public void onHideAimLine() {
			}
		};
		plain.init(MatrixElement.BLUE, MatrixElement.YELLOW);
		plain.setAimLineDelayFlag(false);
		scene().setOnSceneTouchListener(plain);
		scene().registerUpdateHandler(plain);
		touch(160, 100, MotionEvent.ACTION_DOWN);
		run(0.6f);
		assertEquals(6, plain.mPowerLevel);
		assertEquals(0, visibleOnHud(resources.aimDotTextureRegion));
	}

	@Test
	public void boardMovesDownAfterTheAllowedShots() {
		openLevel(1);
		float radius = ResourcesManager.getTextureDataProvider().getRadiusForLevel();
		float centerY = camera().getCenterY();
		for (int shot = 0; shot < 7; shot++) {
			// Seven shots at x 40, 100, 160, 220, 280, 40 and 100 leave the board where it was.
			// The eighth moves the camera down by two radii and shows the afraid tile.
			shoot(40 + (shot % 5) * 60, 100);
		}
		assertEquals(centerY, camera().getCenterY(), 0.01);
		shoot(100, 100);
		assertEquals(AFRAID, character().getCurrentTileIndex());
		assertEquals(centerY - 2 * radius, camera().getCenterY(), 0.01);

		touch(160, 100, MotionEvent.ACTION_DOWN);
		run(0.05f);
		assertTrue(visibleOnHud(resources.aimDotTextureRegion) > 3);
		float roofOnScreen = find(scene(), resources.roofTextureRegion).getY() - camera().getYMin();
		for (Sprite dot : shownOnHud(resources.aimDotTextureRegion)) {
			// After the move, each dot's centre less one radius must stay at or below the roof as
			// it appears on screen.
			assertTrue(dot.getY() + dot.getHeight() / 2 - radius >= roofOnScreen);
		}
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp")
	public void aimLineStopsAtTheRoofFromTheStartOnALargeScreen() {
		openLevel(1);
		touch(240, 60, MotionEvent.ACTION_DOWN);
		run(0.05f);
		assertAimLineStopsAtTheRoof();
	}

	@Test
	public void ballPastTheLineEndsTheLevel() {
		openLevel(1);
		// The first placed pink ball only brings up the warning line. The second, placed at 11
		// instead of 10, loses the level on the next shot.
		placeBall(10, 0, MatrixElement.PINK);
		shoot(10, 270);
		assertEquals(1, visibleOnHud(resources.warningLineTextureRegion));
		assertEquals(LevelsGameScene.GameState.ONGOING, LevelsGameScene.mGameState);
		placeBall(11, 0, MatrixElement.PINK);
		shoot(300, 270);
		assertEquals(LevelsGameScene.GameState.LOOSE, LevelsGameScene.mGameState);
		// Four seconds let the loss play out: failed button, sad character, game-over sound, a
		// tracker event starting with Failed2/1/1/, and every grid ball taken off the scene.
		run(4);

		assertEquals(1, visibleOnHud(resources.levelFailedBtnRegion));
		assertEquals(1, visibleOnHud(resources.warningLineTextureRegion));
		assertEquals(SAD, character().getCurrentTileIndex());
		assertTrue(logged("Sound").contains("play gfx/320X480/game_over.wav"));
		assertTrue(logged("EasyTracker").get(0).startsWith("Failed2/1/1/"));
		for (MatrixElementSprite ball : grid().mMatrixBalls) {
			assertFalse(ball.hasParent());
		}
		assertEquals(1, Settings.getNumOfLevelLosts(1));

		LevelsGameScene lost = (LevelsGameScene) scene();
		tap(find(camera().getHUD(), resources.replayLevelBtnRegion), true);
		// Replay builds a new scene with the full 53 balls.
		assertNotSame(lost, scene());
		assertEquals(53, grid().mMatrixBalls.size());

		controller.pause().stop().destroy();
		// A relaunch must not count the loss a second time.
		start();
		assertEquals(1, Settings.getNumOfLevelLosts(1));
	}

	@Test
	public void clearingTheBoardCompletesTheLevel() {
		openLevel(1);
		leaveOnlyPairOf(MatrixElement.BLUE);
		Vector2 besideThePair = cellOnScreen(0, 5);
		shoot(besideThePair.x, besideThePair.y);

		assertEquals(LevelsGameScene.GameState.WIN, LevelsGameScene.mGameState);
		assertEquals(1, visibleOnHud(resources.levelCompletedBtnRegion));
		assertEquals(1, visibleOnHud(resources.trofyBtnRegion));
		Text levelNumber = null;
		for (int i = 0; i < camera().getHUD().getChildCount(); i++) {
			if (camera().getHUD().getChildByIndex(i) instanceof Text) {
				levelNumber = (Text) camera().getHUD().getChildByIndex(i);
			}
		}
		assertEquals("1", levelNumber.getText().toString());
		assertEquals(HAPPY, character().getCurrentTileIndex());
		assertTrue(logged("EasyTracker").get(0).startsWith("Win2/1/1/"));
		// Winning level 1 records it as the user's last level. Next level then moves to level 2,
		// counts one win and starts with a yellow fire ball.
		assertEquals(1, Settings.getUserLastLevel());

		tap(find(camera().getHUD(), resources.nextLevelBtnRegion), true);
		assertEquals(2, Settings.getCurrentLevel());
		assertEquals(1, Settings.mNumOfWins);
		assertEquals(MatrixElement.YELLOW, cannon().getFiredBall().getType());
	}

	@Test
	public void lastLevelShowsTheAllLevelsBackgroundInsteadOfNext() {
		openLevel(75);
		// Leaving only a pair of the fire ball's colour lets a shot beside it clear the board,
		// whatever level 75 holds.
		leaveOnlyPairOf(cannon().getFiredBall().getType());
		Vector2 besideThePair = cellOnScreen(0, 5);
		shoot(besideThePair.x, besideThePair.y);

		assertEquals(LevelsGameScene.GameState.WIN, LevelsGameScene.mGameState);
		// On the last level the win swaps the background and offers no next-level button.
		assertSame(resources.gameAllLevelsWinBackgroundRegion, scene().getBackground().getSprite().getTextureRegion());
		assertNull(find(camera().getHUD(), resources.nextLevelBtnRegion));
	}

	@Test
	public void longGamesPastLevelTenAskForAnInterstitial() throws InterruptedException {
		// With the static end counter at 0 and the shot counter at 16 on level 11, this win must
		// log exactly one interstitial request.
		setField(LevelsGameScene.class, "mGameEndCounter", 0);
		openLevel(11);
		setField(cannon(), "mShotCounter", 16);
		leaveOnlyPairOf(cannon().getFiredBall().getType());
		Vector2 besideThePair = cellOnScreen(0, 5);
		shoot(besideThePair.x, besideThePair.y);
		assertEquals(LevelsGameScene.GameState.WIN, LevelsGameScene.mGameState);
		// Polls the log for up to 3 s in 100 ms sleeps, since the request need not be logged by
		// the time the shot returns.
		for (int wait = 0; wait < 30 && logged(AdsManager.TAG).isEmpty(); wait++) {
			Thread.sleep(100);
		}
		assertEquals(1, logged(AdsManager.TAG).size());
	}
}
