/*
 * Draws the predicted path of a shot as reusable dot sprites on the HUD, and shows or removes the
 * finger hint. show steps from mStart toward the target, mirrors the path at each side wall, and
 * stops once the ball would reach the roof. Later calls and hide reuse the same dots rather than
 * creating new ones.
 */
package com.selvanor.bl.gameElements;

import com.badlogic.gdx.math.Vector2;
import com.belvolin.sys.TextureData;
import com.selvanor.bl.general.Device;
import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.scenesys.BaseScene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.sprite.Sprite;

/**
 * The dotted path a shot will take, on the camera's HUD, and the aiming hint of the first levels.
 */
public class AimLine {

	/** Bounds the line when it runs along the sides without reaching the roof. */
	private static final int MAX_DOTS = 100;

	private final Vector2 mStart;
	private final float mSpacing;
	private final float mRadius;
	/** Minus the roof's y on the HUD. */
	private float mYOffSet;
	private final List<Sprite> mDots = new ArrayList<Sprite>();
	private Sprite mFinger;

	public AimLine(Vector2 pStart, float pSpacing, BaseScene pScene, float pRadius, float pYOffSet) {
		mStart = pStart;
		mSpacing = pSpacing;
		mRadius = pRadius;
		mYOffSet = pYOffSet;
	}

	public void setYOffSet(float pYOffSet) {
		mYOffSet = pYOffSet;
	}

	/**
	 * Lays dots from the start toward the target, spacing apart, bouncing off the sides of the
	 * screen as the ball does, until the ball would reach the roof.
	 */
	public void show(Vector2 pTarget) {
		// Normalised so that each step moves exactly mSpacing along the path.
		Vector2 direction = new Vector2(pTarget.x - mStart.x, pTarget.y - mStart.y).nor();
		float right = Device.getSceenWidth() - mRadius;
		float x = mStart.x;
		float y = mStart.y;
		int count = 0;
		while (count < MAX_DOTS) {
			x += direction.x * mSpacing;
			y += direction.y * mSpacing;
			if (x < mRadius || x > right) {
				// Mirrors the overshoot back inside and flips the horizontal direction: with
				// radius 20, x = 15 becomes 2 * 20 - 15 = 25.
				x = x < mRadius ? 2 * mRadius - x : 2 * right - x;
				direction.x = -direction.x;
			}
			// mYOffSet holds minus the roof's HUD y, so this stops once the ball's top edge would
			// pass above the roof.
			if (y - mRadius < -mYOffSet) {
				break;
			}
			Sprite dot = getDot(count++);
			dot.setPosition(x - dot.getWidth() / 2, y - dot.getHeight() / 2);
			dot.setVisible(true);
		}
		// Hides dots left over from a longer earlier line.
		for (int i = count; i < mDots.size(); i++) {
			mDots.get(i).setVisible(false);
		}
	}

	private Sprite getDot(int pIndex) {
		// Indexes arrive in order from 0, so a new sprite is made only when the list is exactly
		// one short; it stays attached to the HUD for reuse.
		if (pIndex == mDots.size()) {
			Sprite dot = new Sprite(0, 0, ResourcesManager.getInstance().aimDotTextureRegion, ResourcesManager.getInstance().vbom);
			ResourcesManager.getInstance().camera.getHUD().attachChild(dot);
			mDots.add(dot);
		}
		return mDots.get(pIndex);
	}

	public void hide() {
		for (Sprite dot : mDots) {
			dot.setVisible(false);
		}
	}

	/** Shows the finger that tells how to aim. */
	public void showInstructions() {
		TextureData finger = ResourcesManager.getTextureDataProvider().getFingerData();
		mFinger = new Sprite(finger.getPosX(), finger.getPosY(), ResourcesManager.getInstance().fingerTextureRegion, ResourcesManager.getInstance().vbom);
		ResourcesManager.getInstance().camera.getHUD().attachChild(mFinger);
	}

	public void hideInstuructions() {
		if (mFinger != null) {
			mFinger.detachSelf();
		}
	}
}
