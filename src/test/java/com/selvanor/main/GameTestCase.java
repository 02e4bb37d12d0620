package com.selvanor.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.scenesys.BaseScene;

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

/** Starts the game as a user would and drives it with touches and time on Robolectric's clock. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {

	protected ActivityController<GameActivity> controller;
	protected GameActivity activity;

	protected GameActivity start() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		run(0.1f);
		return activity;
	}

	@After
	public void stopGame() {
		Config.IS_ARCADE_ON = false;
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	/** Lets the game run for the given seconds of the main looper's clock. */
	protected static void run(float pSeconds) {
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
		View view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
		view = ((android.view.ViewGroup) view).getChildAt(0);
		MotionEvent event = MotionEvent.obtain(0, 0, pAction,
				pX * view.getWidth() / camera().getWidth(), pY * view.getHeight() / camera().getHeight(), 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	protected void tap(float pX, float pY) {
		touch(pX, pY, MotionEvent.ACTION_DOWN);
		touch(pX, pY, MotionEvent.ACTION_UP);
		run(0.05f);
	}

	/** Taps the middle of a sprite of the scene or of the HUD. */
	protected void tap(Sprite pSprite, boolean pOnHud) {
		float[] center = pSprite.getSceneCenterCoordinates();
		tap(center[0] - (pOnHud ? 0 : camera().getXMin()), center[1] - (pOnHud ? 0 : camera().getYMin()));
	}

	/** The first child of the entity that shows the region, or null. */
	protected static Sprite find(Entity pParent, ITextureRegion pRegion) {
		for (int i = 0; i < pParent.getChildCount(); i++) {
			Entity child = pParent.getChildByIndex(i);
			if (child instanceof Sprite && ((Sprite) child).getTextureRegion() == pRegion) {
				return (Sprite) child;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object pOwner, String pName) {
		try {
			Class<?> type = pOwner instanceof Class ? (Class<?>) pOwner : pOwner.getClass();
			while (true) {
				try {
					Field field = type.getDeclaredField(pName);
					field.setAccessible(true);
					return (T) field.get(pOwner instanceof Class ? null : pOwner);
				} catch (NoSuchFieldException e) {
					type = type.getSuperclass();
					if (type == null) {
						throw e;
					}
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
