/*
 * Holds one of two poses, which callers pick with rPrepare and rShoot, and attaches itself to the
 * HUD when built.
 */
package com.selvanor.bl.gameElements;

import com.belvolin.sys.TextureData;
import com.selvanor.bl.general.ResourcesManager;

import org.andengine.entity.sprite.TiledSprite;

/**
 * The second character, on the camera's HUD, with a pose for aiming and one for the shot.
 */
public class Racoon extends TiledSprite {

	/**
	 * Tile indices into racoon.png, which ResourcesManager cuts into two columns.
	 */
	private static final int PREPARE = 0;
	private static final int SHOOT = 1;

	public Racoon() {
		this(ResourcesManager.getTextureDataProvider().getRacoonTexture2Data());
	}

	/**
	 * Only the position of getRacoonTexture2Data is used, not its size.
	 */
	private Racoon(TextureData pTextureData) {
		super(pTextureData.getPosX(), pTextureData.getPosY(), ResourcesManager.getInstance().racoonTextureRegion, ResourcesManager.getInstance().vbom);
		ResourcesManager.getInstance().camera.getHUD().attachChild(this);
	}

	public void rPrepare() {
		setCurrentTileIndex(PREPARE);
	}

	public void rShoot() {
		setCurrentTileIndex(SHOOT);
	}
}
