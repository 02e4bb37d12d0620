/*
 * Leaves the toggle's state to its subclass, which reports it through checkState and changes it in
 * onClick; the sprite only picks the tile and scales on touch. A press grows it to 1.2. A release
 * restores scale 1, runs onClick and then reads the state again, so the shown tile follows
 * whatever onClick changed.
 */
package com.selvanor.bl.general.elements;

import com.selvanor.bl.general.ResourcesManager;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Two-tile button: the first tile while checkState() is true, the second while it is false. It
 * grows while pressed, and a release on it runs onClick().
 */
public abstract class GrowToggleButton extends TiledSprite {

	private static final int TILE_ON = 0;
	private static final int TILE_OFF = 1;
	private static final float PRESSED_SCALE = 1.2f;

	/**
	 * @param pPressed passed as false by every caller, which gives it no other meaning
	 */
	public GrowToggleButton(float pX, float pY, TiledTextureRegion pTiledTextureRegion, boolean pPressed) {
		super(pX, pY, pTiledTextureRegion, ResourcesManager.getInstance().vbom);
		// checkState first runs here, before the subclass constructor's own body, so the starting
		// tile depends on what it returns at that point.
		updateTile();
	}

	public abstract void onClick();

	public abstract boolean checkState();

	private void updateTile() {
		setCurrentTileIndex(checkState() ? TILE_ON : TILE_OFF);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			setScale(PRESSED_SCALE);
		} else if (pSceneTouchEvent.isActionUp()) {
			// Every release on the area clicks, whether or not the press began on it; move events
			// change nothing.
			setScale(1);
			onClick();
			updateTile();
		}
		// True is returned for every event, so each touch on the button counts as handled.
		return true;
	}
}
