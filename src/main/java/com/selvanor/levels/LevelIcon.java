/*
 * Shows one level on the level select and starts a game scene for it on release, provided the
 * saved progress unlocks it.
 */
package com.selvanor.levels;

import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.bl.general.Settings;
import com.selvanor.bl.general.Sound;
import com.selvanor.main.SceneManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * A level on the level select. A release on it opens the level when it is unlocked: won
 * already, or the one after the last level won.
 */
public class LevelIcon extends Sprite {

	/**
	 * setLevel replaces this number, and the unlock check reads it at the moment of the touch.
	 */
	private int mLevel;

	public LevelIcon(float pX, float pY, ITextureRegion pTextureRegion, int pLevel) {
		super(pX, pY, pTextureRegion, ResourcesManager.getInstance().vbom);
		mLevel = pLevel;
	}

	public void setLevel(int pLevel) {
		mLevel = pLevel;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// If 4 is the last level won, levels 1 to 5 open and 6 does not. A touch on a locked icon
		// still returns true, so it counts as handled.
		if (pSceneTouchEvent.isActionUp() && mLevel <= Settings.getUserLastLevel() + 1) {
			Settings.setCurrentLevel(mLevel);
			Sound.menuClick();
			SceneManager.getInstance().createLevelsGameScene();
		}
		return true;
	}
}
