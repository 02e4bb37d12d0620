/*
 * Switches the character's tile to show a mood. kick shows its tile briefly, then a delay modifier
 * returns the character to waiting on its own.
 */
package com.selvanor.bl.gameElements;

import com.badlogic.gdx.math.Vector2;
import com.belvolin.sys.TextureData;
import com.selvanor.bl.general.ResourcesManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.sprite.TiledSprite;

/**
 * The character beside the cannon, on the camera's HUD, with a tile for each mood.
 */
public class Burunduk extends TiledSprite {

	/**
	 * Tile indices into burunduk.png, which ResourcesManager cuts into five columns.
	 */
	private static final int WAITING = 0;
	private static final int KICK = 1;
	private static final int HAPPY = 2;
	private static final int SAD = 3;
	private static final int AFRAID = 4;

	/** How long the kick shows before the character waits again, in seconds. */
	private static final float KICK_DURATION = 0.3f;

	public Burunduk() {
		this(ResourcesManager.getTextureDataProvider().getRacoonTexture1Data());
	}

	private Burunduk(TextureData pTextureData) {
		// Placed from getRacoonTexture1Data and attached to the HUD on creation, so each new
		// instance adds another HUD child.
		super(pTextureData.getPosX(), pTextureData.getPosY(), ResourcesManager.getInstance().burundukTextureRegion, ResourcesManager.getInstance().vbom);
		ResourcesManager.getInstance().camera.getHUD().attachChild(this);
	}

	private void show(int pMood) {
		// Clearing modifiers cancels a pending kick delay, so a mood set within KICK_DURATION is
		// not reset to waiting afterwards.
		clearEntityModifiers();
		setCurrentTileIndex(pMood);
	}

	public void waiting() {
		show(WAITING);
	}

	public void happy() {
		show(HAPPY);
	}

	public void sad() {
		show(SAD);
	}

	public void afraid() {
		show(AFRAID);
	}

	public void kick() {
		show(KICK);
		registerEntityModifier(new DelayModifier(KICK_DURATION) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				setCurrentTileIndex(WAITING);
				super.onModifierFinished(pItem);
			}
		});
	}

	public void setPositions(Vector2 pPosition) {
		setPosition(pPosition.x, pPosition.y);
	}
}
