/* Stand-in for AndEngine (GLES2): the entity tree and its update loop, with no renderer. */
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

import java.util.ArrayList;

/**
 * A node of the scene graph. Each update runs the entity's modifiers, then its update handlers,
 * then its children, each over a copy of its list, so the tree may change during an update. An
 * entity that ignores updates runs none of these.
 */
public class Entity implements IEntity {
	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private float mScaleCenterX;
	private float mScaleCenterY;
	private boolean mVisible = true;
	private boolean mIgnoreUpdate;
	/**
	 * Stored only: nothing here draws, so it changes nothing, whereas AndEngine skips drawing a
	 * culled entity that lies outside the camera.
	 */
	private boolean mCullingEnabled;
	/**
	 * Kept but never drawn, unlike AndEngine, where the colour tints the rendered entity.
	 */
	private Color mColor = Color.WHITE;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
	}

	public Entity(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	@Override
	public float getX() {
		return mX;
	}

	@Override
	public float getY() {
		return mY;
	}

	@Override
	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	@Override
	public void setScale(float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	public float getScaleX() {
		return mScaleX;
	}

	/** The point, in the entity's own coordinates, that stays put when it scales. */
	public void setScaleCenter(float pScaleCenterX, float pScaleCenterY) {
		mScaleCenterX = pScaleCenterX;
		mScaleCenterY = pScaleCenterY;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	public void setIgnoreUpdate(boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	public void setCullingEnabled(boolean pCullingEnabled) {
		mCullingEnabled = pCullingEnabled;
	}

	public void setColor(Color pColor) {
		mColor = pColor;
	}

	public Entity getParent() {
		return mParent;
	}

	@Override
	public boolean hasParent() {
		return mParent != null;
	}

	public void attachChild(IEntity pEntity) {
		Entity child = (Entity) pEntity;
		if (child.mParent != null) {
			throw new IllegalStateException("pEntity already has a parent!");
		}
		mChildren.add(child);
		child.mParent = this;
	}

	public boolean detachChild(IEntity pEntity) {
		if (!mChildren.remove(pEntity)) {
			return false;
		}
		((Entity) pEntity).mParent = null;
		return true;
	}

	@Override
	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Entity getChildByIndex(int pIndex) {
		return mChildren.get(pIndex);
	}

	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	/** Local coordinates to those of the root of the tree; parents are taken as unscaled. */
	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		// Only position, scale centre and own scale enter here; AndEngine applies the full
		// local-to-scene transformation matrix, with rotation and skew as well.
		float x = mX + mScaleCenterX + (pX - mScaleCenterX) * mScaleX;
		float y = mY + mScaleCenterY + (pY - mScaleCenterY) * mScaleY;
		for (Entity parent = mParent; parent != null; parent = parent.mParent) {
			x += parent.mX;
			y += parent.mY;
		}
		return new float[] { x, y };
	}

	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		float[] origin = convertLocalToSceneCoordinates(mScaleCenterX, mScaleCenterY);
		return new float[] { mScaleCenterX + (pX - origin[0]) / mScaleX, mScaleCenterY + (pY - origin[1]) / mScaleY };
	}

	@Override
	public float[] getSceneCenterCoordinates() {
		return convertLocalToSceneCoordinates(mWidth / 2, mHeight / 2);
	}

	public void onUpdate(float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	protected void onManagedUpdate(float pSecondsElapsed) {
		for (IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
			if (mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					mEntityModifiers.remove(modifier);
				}
			}
		}
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (Entity child : new ArrayList<Entity>(mChildren)) {
			if (child.mParent == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}
}
