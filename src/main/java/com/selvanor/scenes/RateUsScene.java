/*
 * Shows a rate-the-app prompt with a background, a rate button, a later button that appears after
 * a delay, and a character figure. createScene runs setup in order: reset the camera, load
 * Settings and the texture data provider, then build the background and buttons, then schedule the
 * later button. Tapping rate opens the app's store page, trying the market URI first and then the
 * web URL. If a store page opens, it plays a click, calls Settings.rated() and clears the camera
 * HUD. Tapping later clears the HUD and opens the main menu scene.
 */
package com.selvanor.scenes;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.math.Vector2;
import com.selvanor.bl.gameElements.Burunduk;
import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.bl.general.Settings;
import com.selvanor.bl.general.Sound;
import com.selvanor.main.SceneManager;
import com.selvanor.scenesys.BaseScene;
import com.selvanor.scenesys.SceneType;
import com.google.analytics.tracking.android.EasyTracker;
import com.belvolin.sys.ITexturesDataProvider;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class RateUsScene extends BaseScene {

	private Sprite laterBtnSprite;
	private Settings mSettings;
	private HUD mHud;

	private ITexturesDataProvider mTextureDataProvider;

	@Override
	public void createScene() {
		SceneManager.getInstance().resetCamera();
		// Must run before createButtons and addRacoon, which read mTextureDataProvider and
		// mSettings.
		initVariables();
		createBackground();	
		createButtons();	
		// Needs laterBtnSprite, so it must follow createButtons.
		showLaterBtn();
		// An analytics event is sent every time the scene is created.
		EasyTracker.getTracker().sendEvent("Rate", "Rate", "Rate", 0L);
		addRacoon();
	}

	

	private void addRacoon() {
		Burunduk burunduk = new Burunduk();
		burunduk.happy();
		// The position comes from the provider's rate-us point, (32, 178) on 240x320 screens.
		burunduk.setPositions(new Vector2(mTextureDataProvider.getRacoonTextureRateUsScene().getPosX(), mTextureDataProvider.getRacoonTextureRateUsScene().getPosY()));
	}



	private void initVariables() {
		mSettings = Settings.getInstance();
		mTextureDataProvider = ResourcesManager.getTextureDataProvider();
	}

	


	private void createButtons() {
		
		Sprite rateBtnSprite = new Sprite(mTextureDataProvider.getRateBtnTextureData().getPosX(), mTextureDataProvider.getRateBtnTextureData().getPosY(), resourcesManager.rateBtnTextureRegion, resourcesManager.vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pScceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Acts only on finger release, so one tap does not trigger twice on down and up.
				if(pScceneTouchEvent.isActionUp())
				{
					try
					{
						ResourcesManager.getInstance().activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galtara.burundukbubble")));
					}catch(ActivityNotFoundException e)
					{
						try
						{
							// This is reached only when no app handles the market URI. The same
							// page is then tried through the web URL.
							ResourcesManager.getInstance().activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.galtara.burundukbubble")));
						}catch(ActivityNotFoundException e2)
						{
							// If neither intent can start, the tap is consumed without sound,
							// without rated() and without clearing the HUD.
							return true;
						}
					}
					Sound.menuClick();
					// Marks the app as rated only after a store intent has started.
					mSettings.rated();
					ResourcesManager.getInstance().camera.setHUD(null);
				}
				return true;
			}
		};

		registerTouchArea(rateBtnSprite);
		this.attachChild(rateBtnSprite);

		laterBtnSprite = new Sprite(mTextureDataProvider.getLaterBtnTextureData().getPosX(), mTextureDataProvider.getLaterBtnTextureData().getPosY(), resourcesManager.laterBtnTextureRegion, resourcesManager.vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pScceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pScceneTouchEvent.isActionUp())
				{				
					ResourcesManager.getInstance().camera.setHUD(null);
					// Leaves without calling rated(), so the prompt's state in Settings is
					// unchanged.
					SceneManager.getInstance().createMainMenuScene();								
				}
				return true;
			}
		};

		this.attachChild(laterBtnSprite);
		// Hidden, and not yet a touch area, until the delay modifier from showLaterBtn finishes.
		laterBtnSprite.setVisible(false);
	}

	private void showLaterBtn() {		
		// AndEngine durations are in seconds, so the later button appears two seconds after
		// creation.
		DelayModifier dModifier = new DelayModifier(2){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				laterBtnSprite.setVisible(true);
				// Registering only now means taps on the later button's area before the delay ends
				// are ignored.
				registerTouchArea(laterBtnSprite);
				super.onModifierFinished(pItem);
			}
		};

		laterBtnSprite.registerEntityModifier(dModifier);

	}

	@Override
	public void onBackKeyPressed() {		

	}

	@Override
	public SceneType getSceneType() {		
		return SceneType.SCENE_RATE_US;
	}

	@Override
	public void disposeScene() {
		
	}


	private void createBackground() {
		// The background sprite is placed at the origin, the top-left corner.
		Sprite gameBackgroundSplash = new Sprite(0, 0, resourcesManager.rateUsBgRegion, resourcesManager.vbom);

		SpriteBackground backgroundSprite = new SpriteBackground(gameBackgroundSplash);

		setBackground(backgroundSprite);
	}

}
