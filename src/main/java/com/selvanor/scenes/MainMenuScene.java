/*
 * Builds the main menu: a background, share, more-games and levels buttons, and toggles for menu
 * music and sound effects. It then brings the sound module in line with the stored setting and
 * initializes level data. Buttons act on touch release or through GrowToggleButton's onClick, and
 * each toggle reports its state from Settings through checkState. A color-blind pop-up can be laid
 * over the menu: showColorBlindMenu unregisters the menu's touch areas and attaches the pop-up
 * parts, and hideColorBlindPopUp reverses this. Those parts come from
 * crateColorBlindPopUpElements, which has to run before the pop-up is shown.
 */
package com.selvanor.scenes;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.bl.general.Settings;
import com.selvanor.bl.general.Sound;
import com.selvanor.bl.general.elements.GrowToggleButton;
import com.selvanor.levels.LevelsData;
import com.selvanor.main.GameActivity;
import com.selvanor.main.SceneManager;
import com.selvanor.scenesys.BaseScene;
import com.selvanor.scenesys.SceneType;
import com.google.analytics.tracking.android.EasyTracker;
import com.belvolin.sys.ITexturesDataProvider;

import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class MainMenuScene extends BaseScene{
	
	private Sprite shareBtnSprite;
	private Sprite moreGamesBtnSprite;
	private Sprite levelsBtnSprite;
	private GrowToggleButton mSoundBtnSprite;
	private Sprite gameBackgroundSplash;
	private GrowToggleButton bgMusic;
	private GrowToggleButton colorBlind;
	private Boolean mColorBlind;
	private ITexturesDataProvider mTextureDataProvider;
	/**
	 * Pop-up parts stay null until crateColorBlindPopUpElements runs.
	 */
	private Sprite mColorBlinePopUp;
	private GrowToggleButton mBubbles;
	private GrowToggleButton mOnOffBtn;
	private Sprite mX;

	/**
	 * Sound is set up only after the buttons exist; LevelsData.init runs last.
	 */
	@Override
	public void createScene() {
		SceneManager.getInstance().resetCamera();
		mTextureDataProvider = ResourcesManager.getTextureDataProvider();
		createBackground();
		createButtons();
		configureSound();
		LevelsData.init();
	}

	
	private void crateColorBlindPopUpElements(){
		mColorBlinePopUp = new Sprite(
				mTextureDataProvider.getColorBlindPopUp().getPosX(), 
				mTextureDataProvider.getColorBlindPopUp().getPosY(), 
				resourcesManager.ColorBlindPopUpRegion, resourcesManager.vbom);
		// The close mark hides the pop-up on any touch event, not only on release.
		mX = new Sprite(
				mTextureDataProvider.getColorBlindPopUpX().getPosX(), 
				mTextureDataProvider.getColorBlindPopUpX().getPosY(), 
				resourcesManager.ColorBlindPopUpXRegion, resourcesManager.vbom){
			@Override
			public boolean onAreaTouched( TouchEvent pScceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				hideColorBlindPopUp();
				return true;
			}
			};
		// Flips the stored color-blind flag, and checkState reports that same flag.
		mOnOffBtn = new GrowToggleButton(
				mTextureDataProvider.getColorBlindPopUpOnOff().getPosX(), 
				mTextureDataProvider.getColorBlindPopUpOnOff().getPosY(), 
				ResourcesManager.getInstance().ColorBlindPopUpOnOffBtnRegion, false)
		{
			@Override
			public void onClick() {
				if(Settings.getInstance().isColorBlind()){
					Settings.getInstance().setColorBlind(false);
				}
				else{
					Settings.getInstance().setColorBlind(true);
				}
			}

			@Override
			public boolean checkState() {
				return Settings.getInstance().isColorBlind();
			}
		};
		// Has no click action and is not registered as a touch area in showColorBlindMenu, so it
		// only shows the same flag.
		mBubbles = new GrowToggleButton(
				mTextureDataProvider.getColorBlindPopUpBubbles().getPosX(), 
				mTextureDataProvider.getColorBlindPopUpBubbles().getPosY(), 
				ResourcesManager.getInstance().ColorBlindPopUpBubblesRegion, false) {
			@Override
			public void onClick() {	
			}
			@Override
			public boolean checkState() {			
				return Settings.getInstance().isColorBlind();
			}			
		};
	}

	/**
	 * Brings the Settings flag and the Sound module into agreement when the menu opens.
	 */
	private void configureSound() {
		if(Settings.isSoundOn()){
			soundBtnTornOn();
			Sound.tornOn();
		}
		else{
			soundBtnTornOff();
			Sound.tornOff();
		}
	}

	private void createButtons() {
		ITexturesDataProvider textureDataProvider = ResourcesManager.getTextureDataProvider();
		shareBtnSprite = new Sprite(
				mTextureDataProvider.getShareTextureData().getPosX(),
				mTextureDataProvider.getShareTextureData().getPosY(),
				resourcesManager.ShareBtnTextureRegion, resourcesManager.vbom){
			
			@Override
			public boolean onAreaTouched( TouchEvent pScceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				// Shares a plain-text subject and message through the system chooser, then records
				// a share event with the analytics tracker.
				if (pScceneTouchEvent.isActionUp())
				{
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("text/plain");
					shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Bubbles Shooter");
					String shareMessage = "check out the best game ever: http://play.google.com/store/apps/details?id=com.galtara.burundukbubble";
					shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
					ResourcesManager.getInstance().activity.startActivity(Intent.createChooser(shareIntent, "Bubble Shooter"));
					EasyTracker.getTracker().sendEvent("Share", "Share", "Share", 0L);
				}
				return true;
			}
		};
		this.registerTouchArea(shareBtnSprite);
		this.attachChild(shareBtnSprite);

		moreGamesBtnSprite = new Sprite(
				textureDataProvider.getMoreGamesMainMenuTextureData().getPosX(), 
				textureDataProvider.getMoreGamesMainMenuTextureData().getPosY(),
				resourcesManager.moreGamesMainMenuBtnRegion, resourcesManager.vbom){
			
			@Override
			public boolean onAreaTouched( TouchEvent pScceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pScceneTouchEvent.isActionUp())
				{
					// Tries the store app's URI scheme first and falls back to the web address if
					// no activity handles it. If that also fails, the exception is swallowed; the
					// click sound plays in every case.
					try{
						ResourcesManager.getInstance().activity.startActivity(
								new Intent(Intent.ACTION_VIEW, 
										Uri.parse("market://details?id=bubble.shooter.classic")));
					}catch(ActivityNotFoundException anfe){
						try{
							ResourcesManager.getInstance().activity.startActivity(
									new Intent(Intent.ACTION_VIEW, 
											Uri.parse("http://play.google.com/store/apps/details?id=bubble.shooter.classic")));
						}catch(ActivityNotFoundException e){
						}
					}
					Sound.menuClick();
				}
				return true;
			}
		};
		this.registerTouchArea(moreGamesBtnSprite);
		this.attachChild(moreGamesBtnSprite);

		levelsBtnSprite = new Sprite(
				textureDataProvider.getLevelsTextureData().getPosX(), textureDataProvider.getLevelsTextureData().getPosY(),
				resourcesManager.levelsBtnRegion, resourcesManager.vbom){
			
			@Override
			public boolean onAreaTouched( TouchEvent pScceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pScceneTouchEvent.isActionUp())
				{
					// Switches to the levels scene, then calls Settings.firstRun and plays the
					// click.
					SceneManager.getInstance().createLevelsScene();
					Settings.firstRun();
					Sound.menuClick();
				}
				return true;
			}
		};
		this.registerTouchArea(levelsBtnSprite);
		this.attachChild(levelsBtnSprite);
		
		//Color blind (created but not attached to the scene)
		mColorBlind = true;
		// It becomes a touch area only through registerAllSceneTouchListerners, which runs when
		// the pop-up closes.
		colorBlind = new GrowToggleButton(
				textureDataProvider.getColorBlindTextureData().getPosX(),
				textureDataProvider.getColorBlindTextureData().getPosY(),
				ResourcesManager.getInstance().colorBlindOnOffTextureRegion, false)
		{
			@Override
			public void onClick() {
				showColorBlindMenu();
			}
			@Override
			public boolean checkState() {
				return Settings.getInstance().isColorBlind();
			}
		};
		
		//Music
		bgMusic = new GrowToggleButton(
				textureDataProvider.getMusicOnOff().getPosX(), textureDataProvider.getMusicOnOff().getPosY(),
				ResourcesManager.getInstance().musicOnOffTextureRegion, false)
		{
			@Override
			public void onClick() {
				// The stored flag and the menu music change together, so checkState matches what
				// is playing.
				if(Settings.getInstance().isSetBGMusic()){
					Settings.getInstance().setBGMusic(false);
					GameActivity.mMenuMusic.pause();
				}
				else{
					Settings.getInstance().setBGMusic(true);
					GameActivity.mMenuMusic.play();
				}
			}
			
			@Override
			public boolean checkState() {
				return Settings.getInstance().isSetBGMusic();
			}
		};
		this.registerTouchArea(bgMusic);
		this.attachChild(bgMusic);
	//Sounds
		mSoundBtnSprite = new GrowToggleButton(
				textureDataProvider.getSoundOnOff().getPosX(), textureDataProvider.getSoundOnOff().getPosY(),
				ResourcesManager.getInstance().soundsOnOffTextureRegion, false)
		{
			@Override
			public void onClick() {
				// Turning sound off plays no click. Turning it on updates Settings and Sound
				// first, then plays the click.
				if(Settings.isSoundOn()){
					soundBtnTornOff();
					Sound.tornOff();
				}
				else{
					soundBtnTornOn();
					Sound.tornOn();
					Sound.menuClick();
				}
			}

			@Override
			public boolean checkState() {
				return Settings.isSoundOn();
			}
		};
		this.registerTouchArea(mSoundBtnSprite);
		this.attachChild(mSoundBtnSprite);
	}
	
	protected void showColorBlindMenu() {
		// Menu buttons stop taking touches while the pop-up covers them; only the close mark and
		// the on/off toggle are registered.
		this.unregisterAllSceneTouchListerners();
		
		this.attachChild(mColorBlinePopUp);
		this.attachChild(mX);
		this.registerTouchArea(mX);
		this.attachChild(mBubbles);
		this.attachChild(mOnOffBtn);
		this.registerTouchArea(mOnOffBtn);
		
		// Only the levels and more-games sprites are hidden; the share, music and sound buttons
		// stay visible.
		levelsBtnSprite.setVisible(false);
		moreGamesBtnSprite.setVisible(false);
	}

	protected void hideColorBlindPopUp() {
		// Undoes showColorBlindMenu step by step, then registers the menu's touch areas again.
		this.detachChild(mColorBlinePopUp);
		this.detachChild(mX);
		this.unregisterTouchArea(mX);
		this.detachChild(mBubbles);
		this.detachChild(mOnOffBtn);
		this.unregisterTouchArea(mOnOffBtn);
		this.registerAllSceneTouchListerners();
		
		levelsBtnSprite.setVisible(true);
		moreGamesBtnSprite.setVisible(true);
	}
	
	/**
	 * Covers six menu controls, including colorBlind, which is not attached.
	 */
	private void unregisterAllSceneTouchListerners(){
		this.unregisterTouchArea(shareBtnSprite);
		this.unregisterTouchArea(mSoundBtnSprite);
		this.unregisterTouchArea(moreGamesBtnSprite);
		this.unregisterTouchArea(levelsBtnSprite);
		this.unregisterTouchArea(colorBlind);
		this.unregisterTouchArea(bgMusic);
	}
	
	private void registerAllSceneTouchListerners(){
		this.registerTouchArea(shareBtnSprite);
		this.registerTouchArea(mSoundBtnSprite);
		this.registerTouchArea(moreGamesBtnSprite);
		this.registerTouchArea(levelsBtnSprite);
		this.registerTouchArea(colorBlind);
		this.registerTouchArea(bgMusic);
	}
	
    private void createBackground(){
        gameBackgroundSplash = new Sprite(0, 0, resourcesManager.mainMenuBackgroundRegion, resourcesManager.vbom);
        SpriteBackground backgroundSprite = new SpriteBackground(gameBackgroundSplash);
        setBackground(backgroundSprite);
	}

	@Override
	public void onBackKeyPressed() {
	}
	
	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_MAINMENU;
	}

	@Override
	public void disposeScene() {
		
	}
	
	/**
	 * Only changes the stored setting; both callers also call Sound.tornOff or Sound.tornOn to
	 * match.
	 */
	private void soundBtnTornOff(){
		Settings.turnOffSound();
	}
	
	private void soundBtnTornOn(){
		Settings.turnOnSound();
	}
}
