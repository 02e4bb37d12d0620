/*
 * Base for game tests: it boots GameActivity under Robolectric, moves time forward by idling the
 * main looper, and sends MotionEvents in camera coordinates to the game's view. The helpers reach
 * into the SceneManager, MatrixManager and ResourcesManager singletons, and read or write private
 * fields by reflection to set up boards and inspect scenes. openLevel must run before grid,
 * cannon, placeBall and the other helpers that read the current scene and MatrixManager's grid.
 * stopGame resets the arcade switch and tears the activity down after each test.
 */
package com.selvanor.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.math.Vector2;
import com.selvanor.bl.LevelsUIMatrix;
import com.selvanor.bl.creators.BubblesFactory;
import com.selvanor.bl.gameElements.Cannon;
import com.selvanor.bl.gameElements.MatrixManager;
import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.bl.general.Settings;
import com.selvanor.bl.general.data.MatrixElement;
import com.selvanor.bl.general.elements.MatrixElementSprite;
import com.selvanor.scenesys.BaseScene;

import java.util.ArrayList;
import java.util.List;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the game as a user would and drives it with touches and time on Robolectric's clock. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {

	protected ActivityController<GameActivity> controller;
	protected GameActivity activity;

	/**
	 * setup() takes the activity through create, start and resume; the extra 0.1 seconds lets
	 * posted work run.
	 */
	protected GameActivity start() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		run(0.1f);
		return activity;
	}

	@After
	public void stopGame() {
		// IS_ARCADE_ON is static and is read for every level scene, so a test that set it would
		// otherwise leave arcade scenes for the next test.
		Config.IS_ARCADE_ON = false;
		if (controller != null) {
			// controller is null when a test never started the game.
			controller.pause().stop().destroy();
		}
	}

	/** Lets the game run for the given seconds of the main looper's clock. */
	protected static void run(float pSeconds) {
		// Seconds become whole milliseconds, rounded down: run(0.016f) idles 16 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	protected static BaseScene scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	protected static Camera camera() {
		return ResourcesManager.getInstance().camera;
	}

	/** Sends a touch at screen coordinates of the camera to the game's view. */
	protected void touch(float pX, float pY, int pAction) {
		// The game's view is taken to be the first child of the content view.
		View view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
		view = ((android.view.ViewGroup) view).getChildAt(0);
		// Camera coordinates scale to view pixels: with a camera 480 wide and a view 960 wide, x
		// 100 becomes 200.
		MotionEvent event = MotionEvent.obtain(0, 0, pAction,
				pX * view.getWidth() / camera().getWidth(), pY * view.getHeight() / camera().getHeight(), 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	protected void tap(float pX, float pY) {
		touch(pX, pY, MotionEvent.ACTION_DOWN);
		// Down and then up at one point, followed by 50 ms for the game to handle them.
		touch(pX, pY, MotionEvent.ACTION_UP);
		run(0.05f);
	}

	/** Taps the middle of a sprite of the scene or of the HUD. */
	protected void tap(Sprite pSprite, boolean pOnHud) {
		float[] center = pSprite.getSceneCenterCoordinates();
		// Subtracting the camera's top left turns scene coordinates into screen coordinates; HUD
		// children are already in screen coordinates.
		tap(center[0] - (pOnHud ? 0 : camera().getXMin()), center[1] - (pOnHud ? 0 : camera().getYMin()));
	}

	/** The first child of the entity that shows the region, or null. */
	protected static Sprite find(Entity pParent, ITextureRegion pRegion) {
		// Only direct children are searched, and the region is compared by identity.
		for (int i = 0; i < pParent.getChildCount(); i++) {
			Entity child = pParent.getChildByIndex(i);
			if (child instanceof Sprite && ((Sprite) child).getTextureRegion() == pRegion) {
				return (Sprite) child;
			}
		}
		return null;
	}

	/** The named field of the object, or the static one of the class, looked up its superclasses too. */
	private static Field declared(Object pOwner, String pName) {
		// A Class owner means a static field, so the walk starts at that class; otherwise it
		// starts at the object's runtime class. It then climbs through the superclasses, and the
		// first name that matches wins, so a subclass field hides one of the same name above it.
		for (Class<?> type = pOwner instanceof Class ? (Class<?>) pOwner : pOwner.getClass(); type != null; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				if (field.getName().equals(pName)) {
					field.setAccessible(true);
					return field;
				}
			}
		}
		// An unknown name fails the test rather than returning null.
		throw new AssertionError("No field " + pName);
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object pOwner, String pName) {
		try {
			// A static field is read with a null receiver. The unchecked cast surfaces as a
			// ClassCastException only where the caller uses the value.
			return (T) declared(pOwner, pName).get(pOwner instanceof Class ? null : pOwner);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	protected static void setField(Object pOwner, String pName, Object pValue) {
		try {
			// Static and instance fields are handled by the same rule as in field.
			declared(pOwner, pName).set(pOwner instanceof Class ? null : pOwner, pValue);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	/** The messages logged under the tag so far. */
	protected static List<String> logged(String pTag) {
		// Only the message text is kept, in the order logged.
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(pTag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** Starts the game and opens the level, as its icon on the level select does. */
	protected void openLevel(int pLevel) {
		// start() boots to the first scene. Setting the current level and then creating the game
		// scene skips the level select, and 0.1 seconds lets the scene settle.
		start();
		Settings.setCurrentLevel(pLevel);
		SceneManager.getInstance().createLevelsGameScene();
		run(0.1f);
	}

	protected static LevelsUIMatrix grid() {
		return MatrixManager.getInstance().mUIMatrix;
	}

	protected static Cannon cannon() {
		// This reads the scene's private mCannon field, so the current scene must have one.
		return field(scene(), "mCannon");
	}

	/** A cell's centre in screen coordinates. */
	protected static Vector2 cellOnScreen(int pRow, int pColumn) {
		float radius = ResourcesManager.getTextureDataProvider().getRadiusForLevel();
		Vector2 cell = grid().GetUICoordinates(pRow, pColumn);
		// GetUICoordinates gives a cell's top left, so adding the radius gives the centre, and
		// subtracting the camera's top left turns that into screen coordinates.
		return new Vector2(cell.x + radius - camera().getXMin(), cell.y + radius - camera().getYMin());
	}

	/** A quick tap toward the point, then time for the ball to fly and settle. */
	protected void shoot(float pX, float pY) {
		tap(pX, pY);
		// Two seconds of game time let the ball fly and settle.
		run(2f);
	}

	/** Explodes every grid ball, then leaves two of the given colour in row 0, columns 6 and 7. */
	protected static void leaveOnlyPairOf(MatrixElement pType) {
		// The list is copied before exploding, because explosions take balls out of mMatrixBalls.
		MatrixManager.getInstance().explodeBalls(new ArrayList<MatrixElementSprite>(grid().mMatrixBalls), scene());
		placeBall(0, 6, pType);
		placeBall(0, 7, pType);
		// One second lets the explosions play out.
		run(1);
	}

	/** Puts a ball in a grid cell, as drawMatrix does. */
	protected static void placeBall(int pRow, int pColumn, MatrixElement pType) {
		Vector2 cell = grid().GetUICoordinates(pRow, pColumn);
		MatrixElementSprite ball = BubblesFactory.obtain(cell, pType);
		// Ignoring updates keeps a grid ball out of fly and modifiers until fallDown turns updates
		// back on.
		ball.setIgnoreUpdate(true);
		// Occupy records the ball in the grid at the cell, and attaching it puts it in the scene.
		grid().Occupy(ball, cell);
		scene().attachChild(ball);
	}

	/** The visible sprites on the HUD that show the region. */
	protected static List<Sprite> shownOnHud(ITextureRegion pRegion) {
		List<Sprite> shown = new ArrayList<Sprite>();
		for (int i = 0; i < camera().getHUD().getChildCount(); i++) {
			Entity child = camera().getHUD().getChildByIndex(i);
			// Hidden dots are skipped, so a dot that is on the HUD but hidden doesn't count as
			// shown.
			if (child instanceof Sprite && ((Sprite) child).getTextureRegion() == pRegion && child.isVisible()) {
				shown.add((Sprite) child);
			}
		}
		return shown;
	}

	/** Checks that the aim line shows and that its highest dot's centre is below the roof's bottom on the screen. */
	protected static void assertAimLineStopsAtTheRoof() {
		ResourcesManager resources = ResourcesManager.getInstance();
		Sprite roof = find(scene(), resources.roofTextureRegion);
		// y grows downward, so the highest dot has the smallest centre y.
		float highest = Float.MAX_VALUE;
		for (Sprite dot : shownOnHud(resources.aimDotTextureRegion)) {
			highest = Math.min(highest, dot.getY() + dot.getHeight() / 2);
		}
		// If no dot is shown, highest stays at Float.MAX_VALUE and this fails.
		assertTrue(highest < camera().getHeight());
		// The roof's bottom on screen is its scene bottom minus the camera's top y.
		assertTrue(highest >= roof.getY() + roof.getHeight() - camera().getYMin());
	}
}
