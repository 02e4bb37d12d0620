/*
 * Builds the exit-confirmation screen. createScene resets the camera, caches the texture data
 * provider, sets a sprite background, then places three tappable buttons whose positions come from
 * that provider and whose regions and vertex buffer come from the inherited resourcesManager. "No"
 * returns to the main menu, "Yes" finishes the activity, and "More games" opens a store listing
 * and grows once after a short delay. showInHouseAd can add an ad sprite with a close sprite, and
 * removeAd takes both away again.
 */
package com.selvanor.scenes;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.bl.general.Settings;
import com.selvanor.bl.general.Sound;
import com.selvanor.main.SceneManager;
import com.selvanor.scenesys.BaseScene;
import com.selvanor.scenesys.SceneType;
import com.belvolin.sys.ITexturesDataProvider;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class ExitMenuScene extends BaseScene
{	
     private Sprite mInHouseAdSprite;
     private Sprite mXSprite;
	 private ITexturesDataProvider mTextureDataProvider;
	
	@Override
	public void createScene() 
	{
		SceneManager.getInstance().resetCamera();
		
		// Kept in a field because showInHouseAd reads its positions from it, so createScene must
		// run before that method or the provider is still null.
		mTextureDataProvider = ResourcesManager.getTextureDataProvider();
		createBackground();
		createButtons();	
	}	
	
	private void createButtons() {
		// Get Textures data provider
		ITexturesDataProvider texturesDataProvider = ResourcesManager.getTextureDataProvider();
		
		// Each button is both registered as a touch area and attached; an attached sprite that is
		// not registered is drawn but its onAreaTouched is never called.
		Sprite noBtnSprite = new Sprite(texturesDataProvider.getNoBtnTextureData().getPosX(),texturesDataProvider.getNoBtnTextureData().getPosY(),
				resourcesManager.NoBtnTextureRegion,resourcesManager.vbom){
			@Override
			public boolean onAreaTouched( TouchEvent pScceneTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				// Acting only on action-up means a press fires once, on release; returning true
				// for every event, down and move included, marks it as handled.
				if (pScceneTouchEvent.isActionUp())
				{
					Sound.menuClick();
					SceneManager.getInstance().createMainMenuScene();
				}
				return true;
			};
		};
		registerTouchArea(noBtnSprite);
		attachChild(noBtnSprite);		
		
		final Sprite moreGamesBtnSprite = new Sprite(texturesDataProvider.getMoreGamesBtnTextureData().getPosX(),texturesDataProvider.getMoreGamesBtnTextureData().getPosY(),
				resourcesManager.MoreGamesBtnTextureRegion,resourcesManager.vbom){
			@Override
			public boolean onAreaTouched( TouchEvent pScceneTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				if (pScceneTouchEvent.isActionUp())
				{
					try {
		        		// The market: URI is tried first; if no activity can handle it,
		        		// ActivityNotFoundException switches to the http details page, and if that
		        		// also fails the tap does nothing.
		        		ResourcesManager.getInstance().activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + "bubble.shooter.classic")));
		            } catch (ActivityNotFoundException anfe) {
		            	try {
		            		ResourcesManager.getInstance().activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + "bubble.shooter.classic")));
		            	} catch (ActivityNotFoundException e) {
		            	}
		            }
				}
				return true;
			};
		};
		registerTouchArea(moreGamesBtnSprite);
		attachChild(moreGamesBtnSprite);
		// After waiting 0.5 seconds, the button scales from 1.0 to 1.2 over another 0.5 seconds.
		// Neither modifier loops, so this happens once and the button then stays at 1.2.
		DelayModifier dModifier = new DelayModifier(0.5f)
        {
             @Override
            protected void onModifierFinished(IEntity pItem) {          
                 
                 ScaleModifier scaleModifier = new ScaleModifier(0.5f, 1f, 1.2f);                                      
                 // Set scale effect for the More Games button.
                         moreGamesBtnSprite.registerEntityModifier(scaleModifier);
                 
                 super.onModifierFinished(pItem);
            }
        };
        moreGamesBtnSprite.registerEntityModifier(dModifier);
        
        Sprite yesBtnSprite = new Sprite(texturesDataProvider.getYesBtnTextureData().getPosX(),texturesDataProvider.getYesBtnTextureData().getPosY(),
        		resourcesManager.YesBtnTextureRegion,resourcesManager.vbom){
			@Override
			public boolean onAreaTouched( TouchEvent pScceneTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				if (pScceneTouchEvent.isActionUp())
				{
					Sound.menuClick();
		            // Ends the activity directly instead of switching to another scene.
		            ResourcesManager.getInstance().activity.finish();
				}
				return true;
			};
		};
		registerTouchArea(yesBtnSprite);
		attachChild(yesBtnSprite);
	}
	
	private void showInHouseAd() {
		// The ad is recorded as shown in Settings before its sprites exist, so it counts as shown
		// even if closed at once.
		Settings.getInstance().setShownInHouseAdd();
		mInHouseAdSprite = new Sprite(mTextureDataProvider.getInHouseAdTextureData().getPosX(),mTextureDataProvider.getInHouseAdTextureData().getPosY(),
    			resourcesManager.inHouseAddBtnRegion,resourcesManager.vbom)
        {
            @Override
            public boolean onAreaTouched( TouchEvent pScceneTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY)
            {
                if(pScceneTouchEvent.isActionUp())
                {
                	try {
		        		ResourcesManager.getInstance().activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + "bubble.shooter.classic")));
		            } catch (ActivityNotFoundException anfe) {
		            	try {
		            		ResourcesManager.getInstance().activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + "bubble.shooter.classic")));
		            	} catch (ActivityNotFoundException e) {
		            	}
		            }
                }
                return true;
            }
        };
        registerTouchArea(mInHouseAdSprite);
		attachChild(mInHouseAdSprite);
		
		// Attached after the ad sprite, so at equal z-index it is drawn on top of it.
		mXSprite = new Sprite(mTextureDataProvider.getXTextureData().getPosX(),mTextureDataProvider.getXTextureData().getPosY(),
    			resourcesManager.xBtnRegion,resourcesManager.vbom)
        {
            @Override
            public boolean onAreaTouched( TouchEvent pScceneTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY)
            {
                if(pScceneTouchEvent.isActionUp())
                {
                	// Tapping this sprite takes both it and the ad off the scene.
                	removeAd();				
                }
                return true;
            }
        };
        registerTouchArea(mXSprite);
		attachChild(mXSprite);
	}
	
	private void removeAd() {
		// Both sprites are unregistered as well as detached, so they stop receiving touches once
		// hidden. The fields still hold them afterwards.
		unregisterTouchArea(mXSprite);
		unregisterTouchArea(mInHouseAdSprite);
		detachChild(mXSprite);
		detachChild(mInHouseAdSprite);
	}
		@Override
	public void onBackKeyPressed() 
	{
		
	}

	@Override
	public SceneType getSceneType() 
	{
		// Lets SceneManager tell this scene apart from the others.
		return SceneType.SCENE_EXIT;
	}

	@Override
	public void disposeScene() 
	{
		
	}
	
	private void createBackground() 
    {			
		// Placed at 0,0 and wrapped in a SpriteBackground, so it is drawn behind all children and
		// is not a touch area.
		Sprite gameBackgroundSplash = new Sprite(0, 0, resourcesManager.exitBgTextureRegion, resourcesManager.vbom);
	    SpriteBackground backgroundSprite = new SpriteBackground(gameBackgroundSplash);
		setBackground(backgroundSprite);
    }

}
