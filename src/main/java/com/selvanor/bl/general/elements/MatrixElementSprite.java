/*
 * Carries one ball from sitting in the grid through flying and parking to falling or breaking into
 * debris. On each frame with a nonzero velocity, fly moves the ball, bounces it off the side walls
 * and tests it against every ball in MatrixManager's grid. On contact, or on reaching the roof, it
 * asks MatrixManager to park it, pushes the touched balls on a powered shot, and then hands the
 * list of hits to the arrived callback. The parked callback is separate and runs only when
 * parked() is called.
 */
package com.selvanor.bl.general.elements;

import com.badlogic.gdx.math.Vector2;
import com.selvanor.bl.Interfaces.IOnArrivedCallback;
import com.selvanor.bl.Interfaces.IOnParkedCallback;
import com.selvanor.bl.LevelsUIMatrix;
import com.selvanor.bl.gameElements.MatrixManager;
import com.selvanor.bl.general.Device;
import com.selvanor.bl.general.Effects;
import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.bl.general.Utils;
import com.selvanor.bl.general.data.MatrixElement;
import com.selvanor.scenesys.BaseScene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * A ball. Its texture is scaled to cover 2 * radius from its top left. A ball with a velocity
 * flies, bounces off the sides of the screen and stops when it touches a grid ball or reaches
 * the first row.
 */
public class MatrixElementSprite extends Sprite {

	/** Power levels from this one up make the powered shot, which pushes the balls it hits. */
	public static final int POWER_SHOT_LEVEL = 5;
	/**
	 * Seconds the drop takes once its delay has passed.
	 */
	private static final float FALL_DOWN_DURATION = 1f;
	/**
	 * Seconds per hop of a debris route; the whole route takes this times the number of points, so
	 * 5 points take 1 second.
	 */
	private static final float EXPLODE_STEP_DURATION = 0.2f;

	private final MatrixElement mType;
	private final float mRadius;
	/**
	 * The caller's vector is kept, not copied, so the sign flip in fly's bounce also changes the
	 * caller's object.
	 */
	private Vector2 mVelocity = new Vector2(0, 0);
	/**
	 * Zero until setPowerLevel is called; it is compared with POWER_SHOT_LEVEL when the ball
	 * stops.
	 */
	private int mPowerLevel;
	private IOnArrivedCallback mOnArrivedCallback;
	private IOnParkedCallback mOnParkedCallback;

	public MatrixElementSprite(float pX, float pY, TextureRegion pTextureRegion, MatrixElement pType, float pRadius, BaseScene pScene) {
		super(pX, pY, pTextureRegion, ResourcesManager.getInstance().vbom);
		mType = pType;
		mRadius = pRadius;
		// Scaling about the top left keeps getX and getY at the ball's top left at any scale,
		// which GetPosition and fly rely on when they add the radius.
		setScaleCenter(0, 0);
		setScale(GetScale());
	}

	public MatrixElement getType() {
		return mType;
	}

	public float GetRadius() {
		return mRadius;
	}

	/** The scale at which the texture covers 2 * radius. */
	public float GetScale() {
		// For example, radius 16 on a texture 64 wide gives 0.5; getWidth is the unscaled width.
		return 2 * mRadius / getWidth();
	}

	/** The ball's centre. */
	public Vector2 GetPosition() {
		return new Vector2(getX() + mRadius, getY() + mRadius);
	}

	/** In pixels a second; a zero velocity stops the ball. */
	public void setVelocity(Vector2 pVelocity) {
		mVelocity = pVelocity;
	}

	public void setPowerLevel(int pPowerLevel) {
		mPowerLevel = pPowerLevel;
	}

	public void registerOnArrivedCallback(IOnArrivedCallback pOnArrivedCallback) {
		mOnArrivedCallback = pOnArrivedCallback;
	}

	public void registerOnParkedCallback(IOnParkedCallback pOnParkedCallback) {
		mOnParkedCallback = pOnParkedCallback;
	}

	/**
	 * Runs the parked callback when one is registered; without one it does nothing.
	 */
	public void parked() {
		if (mOnParkedCallback != null) {
			mOnParkedCallback.onParked();
		}
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// A grid ball keeps a zero velocity and stands still; any nonzero component starts the
		// flight.
		if (mVelocity.x != 0 || mVelocity.y != 0) {
			fly(pSecondsElapsed);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	private void fly(float pSecondsElapsed) {
		// This is the top-left x after this frame's move; the left edge may range from 0 to the
		// screen width less the diameter.
		float x = getX() + mVelocity.x * pSecondsElapsed;
		float right = Device.getSceenWidth() - 2 * mRadius;
		// An overshoot is mirrored back by the same distance and the x velocity flips: with right
		// at 400, x 405 becomes 395 and x -5 becomes 5. Only one reflection happens per frame.
		if (x < 0 || x > right) {
			x = x < 0 ? -x : 2 * right - x;
			mVelocity.x = -mVelocity.x;
		}
		setPosition(x, getY() + mVelocity.y * pSecondsElapsed);

		// Two centres closer than two radii touch; the flying ball's radius is used for both
		// balls.
		Vector2 center = GetPosition();
		LevelsUIMatrix matrix = MatrixManager.getInstance().mUIMatrix;
		List<MatrixElementSprite> hits = new ArrayList<MatrixElementSprite>();
		for (MatrixElementSprite ball : matrix.mMatrixBalls) {
			if (ball.GetPosition().dst(center) < 2 * mRadius) {
				hits.add(ball);
			}
		}
		// y grows downward, so flight goes on only while nothing is touched and the top edge is
		// still below the roof line. Reaching the roof with no hit also stops the ball, and the
		// callback then gets an empty list.
		if (hits.isEmpty() && center.y - mRadius > matrix.getRoofY()) {
			return;
		}
		// park runs first, then the push, then the callback, all using the same hit list.
		MatrixManager.getInstance().park(this);
		// On a powered shot each touched ball is pushed once.
		if (mPowerLevel >= POWER_SHOT_LEVEL) {
			for (MatrixElementSprite ball : hits) {
				Effects.push(this, ball);
			}
		}
		if (mOnArrivedCallback != null) {
			mOnArrivedCallback.onArrived(hits);
		}
	}

	/**
	 * After the delay the ball drops to just below the screen, then explodes or, when not asked
	 * to, is detached.
	 */
	public void fallDown(final Boolean pExplode, final BaseScene pScene, float pDelay) {
		Camera camera = ResourcesManager.getInstance().camera;
		// Grid balls can be set to ignore updates, and entity modifiers only advance in updates,
		// so without this the fall would never play.
		setIgnoreUpdate(false);
		// The delay lets callers stagger falling balls. x stays fixed while the top edge moves to
		// the camera's bottom edge, which leaves the whole ball just off screen.
		registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(pDelay),
				new MoveModifier(FALL_DOWN_DURATION, getX(), getX(), getY(), camera.getCenterY() + camera.getHeight() / 2) {
					@Override
					protected void onModifierFinished(IEntity pItem) {
						super.onModifierFinished(pItem);
						// An exploding ball goes to Effects.explodeEffect with no further delay;
						// otherwise it leaves the scene at once.
						if (pExplode) {
							Effects.explodeEffect(MatrixElementSprite.this, 0f, pScene);
						} else {
							detachSelf();
						}
					}
				}));
	}

	/**
	 * Sends a debris ball through the given number of random points within the radius of the
	 * position, shrinking on the way, and detaches it at the last one.
	 */
	public static void explode(final MatrixElementSprite pBall, int pNumOfPoints, Vector2 pPosition, float pRadius) {
		// Hop i runs from the previous point, or from the ball's own start when i is 0, to point
		// i.
		IEntityModifier[] route = new IEntityModifier[pNumOfPoints];
		float fromX = pBall.getX();
		float fromY = pBall.getY();
		for (int i = 0; i < pNumOfPoints; i++) {
			Vector2 point = Utils.getRNDVectorInRadius(pPosition, pRadius);
			// The points are centres, so the radius is subtracted to get the top left that
			// MoveModifier moves.
			route[i] = new MoveModifier(EXPLODE_STEP_DURATION, fromX, point.x - pBall.GetRadius(), fromY, point.y - pBall.GetRadius());
			fromX = point.x - pBall.GetRadius();
			fromY = point.y - pBall.GetRadius();
		}
		// The shrink and the route run together over the same total time, so the ball reaches
		// scale 0 just as it arrives at its last point.
		pBall.registerEntityModifier(new ScaleModifier(pNumOfPoints * EXPLODE_STEP_DURATION, pBall.GetScale(), 0));
		pBall.registerEntityModifier(new SequenceEntityModifier(route) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				// Once the route ends, the debris ball leaves the scene.
				pBall.detachSelf();
			}
		});
	}
}
