/*
 * Shows the level-selection screen as pages of numbered level icons with previous and next
 * buttons. initVariables reads settings and screen size, works out the page size and the page
 * holding the player's next level, builds both nav buttons and draws that page. A page turn runs
 * clearPage, changes mCurrentPage, then runs createPage, which adds one icon and one number text
 * per level through addIcon and then calls update to show only the nav buttons that page needs.
 * mIcons and mTexts hold what addIcon put on screen, so clearPage can remove it.
 */
package com.selvanor.scenes;

import com.selvanor.bl.general.Device;
import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.bl.general.Settings;
import com.selvanor.levels.LevelIcon;
import com.selvanor.main.Config;
import com.selvanor.main.GameActivity;
import com.selvanor.main.SceneManager;
import com.selvanor.scenesys.BaseScene;
import com.selvanor.scenesys.SceneType;
import com.belvolin.sys.ITexturesDataProvider;
import com.belvolin.sys.ScreenSize;

import java.util.ArrayList;

import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

public class LevelsSceneNoSlider extends BaseScene {
	
	/**
	 * Most recently built icon; addIcon overwrites it on every call.
	 */
	private LevelIcon mLevelIcon;
	/**
	 * Icons and texts added since the last clearPage, kept so they can be detached on a page turn.
	 */
	private ArrayList<LevelIcon> mIcons;
	/**
	 * Index of the last page, not a page count; pages run from 0 up to this value.
	 */
	private int mNumOfPages;
	private int mCurrentPage;
	private int mNumOfIconsPerPage;
	/**
	 * Row length times row count. It equals mNumOfIconsPerPage for both screen sizes set in
	 * initVariables, and addIcon(int) and getIconPage divide by it.
	 */
	private int mNumOfIconsOnPage;
	/**
	 * Number of icon rows per page: 6, or 5 on a 240x320 screen. With 5 icons per row this gives
	 * 30 or 25 icons per page.
	 */
	private int mNumOfIconnsInCall;
	private int mNumOfIconnsInRow;
	private int mNumOfLevels;
	private int mSlderXOffSet;
	private int mSlderYOffSet;
	/**
	 * Horizontal offset of the number text from its icon's corner. It starts at the provider's
	 * value, and addIcon reassigns it for each icon by digit count.
	 */
	private int mLevelIconNumXOffSet;
	private int mLevelIconNumYOffSet;
	private ITexturesDataProvider mTextureDataProvider;
	private Settings mSettings;
	private Sprite prevPageBtn;
	private Sprite nextPageBtn;
	private Text mText;
	private Sprite playBtnSprite;
	/**
	 * One more than the last level stored in settings, which is the level played next. Lower
	 * levels count as complete and higher ones as locked.
	 */
	private int mUserCurrentLevel;
	private ArrayList<Text> mTexts;

	/**
	 * The camera is reset first. initVariables then builds the buttons and the first page, and the
	 * background is set last.
	 */
	@Override
	public void createScene() {
		SceneManager.getInstance().resetCamera();
		initVariables();
		createBackground();
	}
	
	private void initVariables(){
		mSettings = Settings.getInstance();
		mTextureDataProvider = ResourcesManager.getTextureDataProvider();
		mUserCurrentLevel = 1 + Settings.getUserLastLevel();
		mNumOfLevels = Config.NUM_OF_LEVELS;
		mNumOfIconnsInRow = 5;

		mNumOfIconnsInCall = Device.getInstance().getScreenSize() != ScreenSize.S240X320 ? 6 : 5;
		mNumOfIconsPerPage = Device.getInstance().getScreenSize() == ScreenSize.S240X320 ? 25 : 30;

		// With 100 levels and 30 per page: 100 / 30 = 3, minus 1, plus 1 for the remainder of 10,
		// gives 3, the index of the fourth page. With 90 levels the result is 3 - 1 + 0 = 2.
		mNumOfPages = (Config.NUM_OF_LEVELS / mNumOfIconsPerPage) - 1 + ((Config.NUM_OF_LEVELS % mNumOfIconsPerPage > 0) ? 1 : 0);
		mSlderXOffSet = ResourcesManager.getTextureDataProvider().getSliderOffset().getWidth();
		mSlderYOffSet = ResourcesManager.getTextureDataProvider().getSliderOffset().getHeight();
		mLevelIconNumXOffSet = ResourcesManager.getTextureDataProvider().getLevelIconNumOffset().getWidth();
		mLevelIconNumYOffSet = ResourcesManager.getTextureDataProvider().getLevelIconNumOffset().getHeight();
		mNumOfIconsOnPage = mNumOfIconnsInRow * mNumOfIconnsInCall;
		mIcons = new ArrayList<LevelIcon>();
		mTexts = new ArrayList<Text>();

		// Once every level is done, mUserCurrentLevel is past the last level, so level - 2 picks
		// the final level's page. With 90 levels, current 91 gives 89 / 30 = page 2; current 31
		// gives 30 / 30 = page 1.
		if(Config.NUM_OF_LEVELS >= mUserCurrentLevel){
			mCurrentPage = (mUserCurrentLevel - 1) / mNumOfIconsPerPage;	
		}
		else{
			mCurrentPage = (mUserCurrentLevel - 2) / mNumOfIconsPerPage;
		}
		
		// Both nav buttons must exist before createPage, because update at its end attaches or
		// detaches them.
		createNavButtons();
		createPage(mCurrentPage);
	}
	
	/**
	 * The first page shows only the next button, the last page only the previous one, and the
	 * pages between show both. hasParent is checked so no button is attached or registered twice.
	 */
	private void update(){
		if(mCurrentPage == 0){
			//Hide previous page button.
			prevPageBtn.detachSelf();
			this.unregisterTouchArea(prevPageBtn);
			if(!nextPageBtn.hasParent()){
				this.attachChild(nextPageBtn);
				this.registerTouchArea(nextPageBtn);
			}
		}
		else if(mCurrentPage == mNumOfPages){
			//Hide next page button.
			nextPageBtn.detachSelf();
			this.unregisterTouchArea(nextPageBtn);
			if(!prevPageBtn.hasParent()){
				this.attachChild(prevPageBtn);
				this.registerTouchArea(prevPageBtn);
			}
		}
		else{
			if(!nextPageBtn.hasParent()){
				this.attachChild(nextPageBtn);
				this.registerTouchArea(nextPageBtn);
			}
			if(!prevPageBtn.hasParent()){
				this.attachChild(prevPageBtn);
				this.registerTouchArea(prevPageBtn);
			}
		}
	}

	/**
	 * Creates and attaches both buttons. update, run at the end of createPage, removes whichever
	 * button the current page should not show.
	 */
	public void createNavButtons(){
		//Next page button.
		nextPageBtn = new Sprite(
				ResourcesManager.getTextureDataProvider().getNextBtnSliderTextureData().getPosX(), 
				ResourcesManager.getTextureDataProvider().getNextBtnSliderTextureData().getPosY(), 
				resourcesManager.nextLevelSliderBtnRegion, resourcesManager.vbom)
		{
			@Override
			public boolean onAreaTouched( TouchEvent pScceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				// Acts only on release. The old page is cleared before the index moves, then
				// createPage draws the new page and refreshes the buttons.
				if (pScceneTouchEvent.isActionUp())
				{
					clearPage();
					mCurrentPage++;
					createPage(mCurrentPage);
				}
				return true;
			}
		};
		this.registerTouchArea(nextPageBtn);
		this.attachChild(nextPageBtn);
		
		//Previous page button.
		prevPageBtn = new Sprite(
				ResourcesManager.getTextureDataProvider().getPrevBtnSliderTextureData().getPosX(), 
				ResourcesManager.getTextureDataProvider().getPrevBtnSliderTextureData().getPosY(), 
				resourcesManager.prevLevelSliderBtnRegion, resourcesManager.vbom)
		{
			@Override
			public boolean onAreaTouched( TouchEvent pScceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				// Mirrors the next button, stepping back one page.
				if (pScceneTouchEvent.isActionUp())
				{
					clearPage();
					mCurrentPage--;
					createPage(mCurrentPage);
				}
				return true;
			}
		};
		this.registerTouchArea(prevPageBtn);
		this.attachChild(prevPageBtn);
	}
	
	/**
	 * Adds levels from pageNum * mNumOfIconsPerPage + 1 through the next mNumOfIconsPerPage
	 * levels; at 30 per page, page 1 covers levels 31 to 60.
	 */
	public void createPage(int pageNum){
		int start = (pageNum * mNumOfIconsPerPage) + 1;
		int end = start + mNumOfIconsPerPage;	
		for(int i = start; i < end; i++){
			// Cuts a partial last page short, for example levels 91 to 100 on page 3 when there
			// are 100 levels.
			if(i > Config.NUM_OF_LEVELS){
				break;
			}
			addIcon(i);
		}
		update();
	}
	
	/**
	 * Removes every level icon sprite and text.
	 */
	public void clearPage(){
		// Icons are touch areas, so they are unregistered as well as detached; the texts were only
		// attached.
		for(LevelIcon icon : mIcons){
			icon.detachSelf();
			unregisterTouchArea(icon);
		}
		for(Text text : mTexts){
			text.detachSelf();
		}
		// The lists are emptied so that they hold only the next page's entries.
		mIcons.clear();
		mTexts.clear();
		
	}

	/**
     * Apply an icon to the given page, set his properties, build every his components.
     * @param page - page on which the icon should be displayed.
     * @param row - row on which the icon should be displayed.
     * @param coll - column in the row on which the icon should be displayed.
     * @param levelNum - level number shown by the icon.
     */
	private void addIcon(int page, int row, int coll, int levelNum){
		/* Add level icon */
		int x;
		int y;
		
		// Icon corner is the grid origin plus one icon width per column and one background width
		// per page. Column 2, row 1, page 0 gives x = offset + 2 * icon width and y = offset +
		// icon height.
		x = mSlderXOffSet+
					(ResourcesManager.getTextureDataProvider().getLevelIconData().getWidth() * coll)+
					((ResourcesManager.getTextureDataProvider().getBackgroundSplashTextureData().getWidth()) * page);
		y = mSlderYOffSet +
					((ResourcesManager.getTextureDataProvider().getLevelIconData().getHeight()) * row);

		mLevelIcon = new LevelIcon(x, y, getIconTexture(levelNum), levelNum);
		mLevelIcon.setLevel(levelNum);
		// Registered for touches and stored in mIcons so that clearPage can later unregister and
		// detach it.
		registerTouchArea(mLevelIcon);
		attachChild(mLevelIcon);
		mIcons.add(mLevelIcon);
		/*End add the level icon. */
		
		/*Add level icon number*/
		switch(Device.getInstance().getScreenSize()){
		case S480x800:
			if(levelNum <= 9){
				mLevelIconNumXOffSet = ResourcesManager.getTextureDataProvider().getLevelIconNumOffset().getWidth() + 5;
			}
			else if(levelNum >=10 && levelNum <=99){
				mLevelIconNumXOffSet = ResourcesManager.getTextureDataProvider().getLevelIconNumOffset().getWidth();
			}
			else if(levelNum >=100 && levelNum <=999){
				mLevelIconNumXOffSet = ResourcesManager.getTextureDataProvider().getLevelIconNumOffset().getWidth() - 5;
			}
			else if(levelNum >=1000){
				mLevelIconNumXOffSet = ResourcesManager.getTextureDataProvider().getLevelIconNumOffset().getWidth()-10;
			}
			break;
		case S320X480:
			if(levelNum <= 9){
				mLevelIconNumXOffSet = ResourcesManager.getTextureDataProvider().getLevelIconNumOffset().getWidth() + 3;
			}
			else if(levelNum >=10 && levelNum <=99){
				mLevelIconNumXOffSet = ResourcesManager.getTextureDataProvider().getLevelIconNumOffset().getWidth();
			}
			else if(levelNum >=100 && levelNum <=999){
				mLevelIconNumXOffSet = ResourcesManager.getTextureDataProvider().getLevelIconNumOffset().getWidth() - 3;
			}
			else if(levelNum >=1000){
				mLevelIconNumXOffSet = ResourcesManager.getTextureDataProvider().getLevelIconNumOffset().getWidth() - 6;
			}
			//falls through
		case S240X320:
			// The case above has no break, so a 320x480 screen also runs this block and ends with
			// these offsets: +3, 0, -3 and -5.
			if(levelNum <= 9){
				mLevelIconNumXOffSet = ResourcesManager.getTextureDataProvider().getLevelIconNumOffset().getWidth() + 3;
			}
			else if(levelNum >=10 && levelNum <=99){
				mLevelIconNumXOffSet = ResourcesManager.getTextureDataProvider().getLevelIconNumOffset().getWidth();
			}
			else if(levelNum >=100 && levelNum <=999){
				mLevelIconNumXOffSet = ResourcesManager.getTextureDataProvider().getLevelIconNumOffset().getWidth() - 3;
			}
			else if(levelNum >=1000){
				mLevelIconNumXOffSet = ResourcesManager.getTextureDataProvider().getLevelIconNumOffset().getWidth() - 5;
			}
			break;
		// Other sizes keep the offset left by the previous call or by initVariables.
		default:
			break;
		}
		// Text sits at the icon corner plus the number offsets, left-aligned and black.
		mText = new Text(mLevelIconNumXOffSet+x, mLevelIconNumYOffSet+y, GameActivity.mDroidFont, Integer.toString(levelNum), new TextOptions(HorizontalAlign.LEFT), ResourcesManager.getInstance().vbom);
		mText.setColor(Color.BLACK);
		attachChild(mText);
		mTexts.add(mText);
	}
	
	/**
	 * Adds icons for levels 1 through mNumOfIconsPerPage on top of whatever is already shown;
	 * pageNum is not read.
	 */
	public void updatePage(int pageNum){
		for(int i = 1; i <= mNumOfIconsPerPage; i++){
			addIcon(i);
		}
	}
	
    /**
     * Below the current level gives the complete texture, equal gives the new texture, and above
     * gives the lock texture.
     */
    private ITextureRegion getIconTexture(int level){
    	return level < mUserCurrentLevel ? ResourcesManager.getInstance().levelIconCompleteRegion : level == mUserCurrentLevel ? ResourcesManager.getInstance().levelIconNewRegion : level > mUserCurrentLevel ? ResourcesManager.getInstance().levelIconLockRegion : null;
    }
    
    /**
     * Get the page on which the icon should be displayed.
     * @param levelNum - level number for the appropriate icon.
     * @return - page on which icon should be displayed.
     */
    public int getIconPage(int levelNum){
    	return (levelNum - 1) / mNumOfIconsOnPage;
    }
    
    /**
     * Add icon to the page.
     * @param levelNum
     */
    public void addIcon(int levelNum){
    	// At 30 per page with rows of 5, level 37 gives page 1, numOnPage 7, row 1 and column 1,
    	// which is the second icon of the second row. Rows run 0..5 and columns run 0..4.
    	int page = (levelNum - 1) / mNumOfIconsOnPage;
    	int numOnPage =  levelNum - (mNumOfIconsOnPage * page);
    	int row = (numOnPage - 1) / mNumOfIconnsInRow;
    	int coll = (numOnPage - (mNumOfIconnsInRow * row)) - 1;
    	// Page 0 is always passed, so x gets no page-width term and every page's icons share one
    	// on-screen grid; page only serves to derive numOnPage.
    	addIcon(0, row, coll, levelNum);
    }

	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_LEVELS;
	}

	@Override
	public void disposeScene() {
	}
	
    /**
     * Set as the scene background rather than attached as a child, so clearPage never removes it.
     */
    private void createBackground(){
        Sprite gameBackgroundSplash = new Sprite(0, 0, resourcesManager.levelsBackgroundRegion, resourcesManager.vbom);
        SpriteBackground backgroundSprite = new SpriteBackground(gameBackgroundSplash);
        setBackground(backgroundSprite);
	}
}
