/*
 * Runs one level of a bubble-shooting game. createScene loads the current level's ball matrix and
 * builds the cannon, roof, HUD buttons and a warning line, and points the camera at a chase entity
 * whose vertical moves make the ball rows seem to drop. The cannon fires balls and calls back
 * onFiredBallArrived when a ball lands and checkGameOver when it parks; arrival removes matched
 * groups and unconnected balls, counts shots and, after enough shots, animates the camera entity
 * down. Win and loss come from the matrix ball list and the gap between the lowest ball and the
 * warning line; both set the static mGameState, show result sprites and schedule the ad check.
 * initVariables must run before initGame and createButtons, because they read the texture provider
 * and miss multiplier it sets.
 */
package com.selvanor.scenes;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.selvanor.bl.Interfaces.IMatrixElement;
import com.selvanor.bl.Interfaces.IOnArrivedCallback;
import com.selvanor.bl.Interfaces.IOnParkedCallback;
import com.selvanor.bl.LevelsUIMatrix;
import com.selvanor.bl.creators.BubblesFactory;
import com.selvanor.bl.gameElements.Burunduk;
import com.selvanor.bl.gameElements.Cannon;
import com.selvanor.bl.gameElements.MatrixManager;
import com.selvanor.bl.general.Device;
import com.selvanor.bl.general.Effects;
import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.bl.general.Settings;
import com.selvanor.bl.general.Sound;
import com.selvanor.bl.general.data.GameType;
import com.selvanor.bl.general.data.MatrixElement;
import com.selvanor.bl.general.elements.MatrixElementSprite;
import com.selvanor.levels.Level;
import com.selvanor.levels.LevelsData;
import com.selvanor.main.AdsManager;
import com.selvanor.main.Config;
import com.selvanor.main.SceneManager;
import com.selvanor.scenesys.BaseScene;
import com.selvanor.scenesys.SceneType;
import com.google.analytics.tracking.android.EasyTracker;
import com.belvolin.sys.ITexturesDataProvider;

import java.lang.reflect.Array;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.HorizontalAlign;

/**
 * onSceneTouchEvent handles taps once a game has ended, reading the static mGameState to choose
 * between the next level and a replay.
 */
public class LevelsGameScene extends BaseScene implements IOnSceneTouchListener {
    
    /**
     * Counts every arrived ball, popped or not, and goes back to 0 each time it reaches
     * mNumOfAllowedMisses and the rows move down.
     */
    private int mNumOfMisses = 0;
    /**
     * Rows dropped per move: moveDown gets mNumOfTimesToMoveDown * 2 * mRadius, so with 1 and a
     * radius of 20 the view shifts by 40.
     */
    private int mNumOfTimesToMoveDown = 1;
    /**
     * Ball radius from the texture provider; 2 * mRadius is one row height in every offset this
     * class computes.
     */
    private float mRadius;
    /**
     * Incremented once per moveDown and sent as the numeric value of the win and loss analytics
     * events.
     */
    private int mNumOfTimesMovedDown;
    
    /**
     * Set by both end paths; checkGameOver tests it so onGameOver runs at most once per game.
     */
    private Boolean mGameEnd = false;
    private Boolean mTouchingFlag = false;
    
    /**
     * Camera chase target; moving it changes what the camera shows, which is how the rows appear
     * to move down.
     */
    private Entity mCameraEntity;
    private float mGameOverExplodeSpeed;
    
    /**
     * multiply defaults for no of allowed missed
     */
    private float mNumOfAllowedMissedMultiplier;
    
    /**
     * Allowed misses to each level (after misses we move down).
     */
    private int mNumOfAllowedMisses;
    
    //	Bonus
    private int mNumOfPowerShoots;
    private Text mNumOfPowerShootsText;
    private List<IMatrixElement> elemsList;
    
    private Sprite mLooseLine;
    
    public Body mFiredBallBody;
    
    private ITexturesDataProvider mTextureDataProvider;
    
    private Boolean mShownHiddenRows = false;
    
    //	Game state manager
    public static GameState mGameState = GameState.NONE ;
    public enum GameState {
        WIN,
        LOOSE,
        ONGOING,
        BEGIN,
        NONE
    }
    
    private Sprite mLevelFailedSprite;
    private Sprite mLevelCompleteSprite;
    private Sprite mTroofySprite;
    private Text mLevelNumTroofyText;
    
    private Sprite nextLevelBtnSprite;
    private Level mLevel;
    private Burunduk mBurunduk;
    private Sprite roofSprite;
	private Vector2 mFireBallPosition;
	private Vector2 mSpareBallPosition;
	

    private Cannon mCannon;
    private LevelsUIMatrix mUIMatrix;
    /**
     * Static counters below persist across scene rebuilds; mGameCounter rises on each win and each
     * loss.
     */
    private static int failsCounter = 0;
    private int mLevelNum;
    private static int mGameCounter = 0;
    private static boolean firtLost = true;
    private static int mGameEndCounter = 0;

    
    @Override
    public void createScene()
    {
    	SceneManager.getInstance().resetCamera();
    	initVariables();
        setBG(resourcesManager.gameBackgroundSplashTextureRegion);
        createButtons();
        initGame();
        Settings.setCurrentGameType(GameType.LEVEL);
        
        // Shifts the view by whole rows per screen size; on S480x800 the value -1 moves the camera
        // entity and the aim line offset by 2 * mRadius in the negative y direction. Sizes not
        // listed keep 0.
        int numOfLinesOffset = 0;
        switch(Device.getScreenSize()){
    	
    	case S240X320:
    		numOfLinesOffset = 1;
    		break;
    	case S320X480:
    		numOfLinesOffset = 0;
    		break;
    	case S480x800:
    		numOfLinesOffset = -1;
    		break;
    	}
        
    
        mCameraEntity = new Entity();
        this.attachChild(mCameraEntity);
        ResourcesManager.getInstance().camera.setChaseEntity(mCameraEntity);
        mCameraEntity.setPosition(ResourcesManager.getInstance().camera.getCenterX(), ResourcesManager.getInstance().camera.getCenterY() + 2 * mRadius * numOfLinesOffset);
        // The camera follows the entity at its next update, so the aim line's offset takes the same rows.
        mCannon.setAimLineOffSet(-roofSprite.getY() + 2 * mRadius * numOfLinesOffset);
        
        
        // The warning line sits on the HUD, so it stays fixed on screen while the camera scrolls;
        // getDistanceToLine converts its y into scene coordinates.
        mLooseLine = new Sprite(mTextureDataProvider.getWorningLineData().getPosX(),
                mTextureDataProvider.getWorningLineData().getPosY(),
                resourcesManager.warningLineTextureRegion,
                resourcesManager.vbom);
        
        ResourcesManager.getInstance().camera.getHUD().attachChild(mLooseLine);        
        
        // The row offset is added by hand because the camera has not yet moved to the chase entity
        // when this distance is measured.
        updateLooseLine(getDistanceToLine() + numOfLinesOffset * 2 * mRadius);
        
        mGameState = GameState.BEGIN;
    }

	/**
	 * Resets per-game values; mNumOfAllowedMissedMultiplier must be set here because initGame uses
	 * it to size the first miss allowance.
	 */
	private void initVariables() {
		mTextureDataProvider = ResourcesManager.getTextureDataProvider();
		mNumOfMisses = 0;
		mNumOfTimesToMoveDown = 1;
		mGameEnd = false;
		
		mGameOverExplodeSpeed = 0.05f;
        
        /**
         * multiply defaults for no of allowed missed
         */
        mNumOfAllowedMissedMultiplier = 0.2f;
        
        //	Bonuses
        mNumOfPowerShoots = 3;
        
        mGameEnd = false ;
        mShownHiddenRows = false ;
 
	}
    
    /**
     * Builds a new array with the dimensions of pMatrix and row 0's width, copying each cell
     * except that gray in row 0 becomes blue; pMatrix needs at least one row.
     */
    private IMatrixElement[][] convertMatrix (IMatrixElement[][] pMatrix) {
    	
    	int [] dims = { pMatrix.length, pMatrix[0].length};
    	IMatrixElement res[][] = (IMatrixElement[][]) Array.newInstance (IMatrixElement.class, dims);
    	
		for (int r = 0; r < pMatrix.length; r++) {
			
			for (int c = 0; c < pMatrix[r].length; c++) {
				
				if (pMatrix[r][c] != null) {
					// When at first row place blue ball instead of gray.
					if (pMatrix[r][c] == MatrixElement.GRAY && r == 0)
						res[r][c] = MatrixElement.BLUE;
					else
						res[r][c] = pMatrix[r][c];
				}
				else res[r][c] = null;
			}
			
		}
		
		return res;
    	
    }
    
    private void initGame (){
    	
    	mLevelNum = Settings.getCurrentLevel();
        mLevel = new Level (LevelsData.getLevelData(mLevelNum));
    	IMatrixElement[][] matrixArray = convertMatrix(mLevel.getMatrix());
    	mRadius = mTextureDataProvider.getRadiusForLevel();
    	BubblesFactory.prepareManager (mRadius, this);        
        // Initial allowance plus the rounded multiplier share, e.g. 10 gives 10 + round(2.0) = 12
        // and 7 gives 7 + round(1.4) = 8.
        mNumOfAllowedMisses = mLevel.getNumOfAllowedMissesInitial() + Math.round(mLevel.getNumOfAllowedMissesInitial() * mNumOfAllowedMissedMultiplier);
        // Colors present in the converted matrix; the cannon picks its ball types from this list.
        elemsList = LevelsUIMatrix.getMatrixElements (matrixArray);
        // The fire ball is centered by subtracting one radius from half the screen width; the
        // spare sits four radii left of center and three radii further along y.
        mFireBallPosition = new Vector2(Device.getSceenWidth() / 2 - mRadius, mTextureDataProvider.getFireBallPosition(GameType.LEVEL).getPosY());
        mSpareBallPosition = new Vector2(Device.getSceenWidth() / 2 - 4*mRadius,mFireBallPosition.y + mRadius*3);
     
        // MatrixManager must be prepared before mUIMatrix is read from its singleton and before
        // drawMatrix draws it.
        MatrixManager.prepareManager (matrixArray, mRadius);
        mUIMatrix = MatrixManager.getInstance().mUIMatrix;
        MatrixManager.getInstance();
        
        // Init cannon and animations.
        mBurunduk = new Burunduk();
		mBurunduk.waiting();
        // Anonymous Cannon subclass whose aim-line show and hide hooks do nothing.
        mCannon = new Cannon (mFireBallPosition, mSpareBallPosition, elemsList, this, mBurunduk, true, 
        		Config.IS_POWER_ON, true) {
			
			@Override
			public void onShowAimLine() {
				
			}
			
			@Override
			public void onHideAimLine() {
				
			}
		}

        ;

        // A level that names a fire ball also supplies the spare ball's type; otherwise both balls
        // take the first color in elemsList.
        if (mLevel.getFireBall() != null)
        	mCannon.init (mLevel.getFireBall().getType(), mLevel.getSpareBall().getType());
        else
        	mCannon.init (elemsList.get(0).getType(), elemsList.get(0).getType());
        
        // The cannon receives scene touches and per-frame updates, so firing is driven entirely by
        // it.
        this.setOnSceneTouchListener(mCannon);
    	this.registerUpdateHandler(mCannon);
        // Landing leads to matching and end checks; parking only re-checks game over.
        mCannon.registerOnArrivedCallback (new IOnArrivedCallback() {
			
			@Override
			public void onArrived(List<MatrixElementSprite> currentCollistionItems) {
				onFiredBallArrived (currentCollistionItems);				
			}
		});
        
        mCannon.registerOnParkedCallback (new IOnParkedCallback() {
			
			@Override
			public void onParked() {
				checkGameOver();;				
			}
		});
        
        MatrixManager.drawMatrix (this);
       
        // Positioned so the roof's lower edge meets the matrix roof y.
        roofSprite = new Sprite(
        		mTextureDataProvider.getRoofTextureData().getPosX(), 
        		mUIMatrix.getRoofY() - ResourcesManager.getInstance().roofTextureRegion.getHeight() ,
        		resourcesManager.roofTextureRegion,
        		resourcesManager.vbom);

        this.attachChild(roofSprite);
        // createScene later replaces this offset with one that also includes the screen-size row
        // offset.
        mCannon.setAimLineOffSet(-roofSprite.getY());
        
        // Levels 1 and 2 show aiming instructions, and levels 1 to 3 turn off the aim line delay.
        if (mLevelNum == 1 || mLevelNum == 2) {
        	
        	mCannon.getAimLine().showInstructions();
        }
        
        if (mLevelNum == 1 || mLevelNum == 2 || mLevelNum == 3) {
        	
        	mCannon.setAimLineDelayFlag(false);
        }
        
        // Result sprites are built now but attached to the HUD only when the game ends.
        mLevelFailedSprite = new Sprite(
        		mTextureDataProvider.getLevelFailedTextureData().getPosX(), 
        		mTextureDataProvider.getLevelFailedTextureData().getPosY(),
        		resourcesManager.levelFailedBtnRegion,
                resourcesManager.vbom);
        
        mLevelCompleteSprite = new Sprite(
        		mTextureDataProvider.getLevelCompletedTextureData().getPosX(), 
        		mTextureDataProvider.getLevelCompletedTextureData().getPosY(),
        		resourcesManager.levelCompletedBtnRegion,
                resourcesManager.vbom);
        
        mTroofySprite = new Sprite(
        		mTextureDataProvider.getTrofyTextureData().getPosX(), 
        		mTextureDataProvider.getTrofyTextureData().getPosY(),
        		resourcesManager.trofyBtnRegion,
                resourcesManager.vbom);
        
        // The level number label is offset from the trophy by a per-level amount from the texture
        // provider.
        mLevelNumTroofyText  = new Text( mTextureDataProvider.getTrofyTextureData().getPosX() + mTextureDataProvider.getTroofyTextOffset(mLevelNum).getWidth() ,
        		mTextureDataProvider.getTrofyTextureData().getPosY() + mTextureDataProvider.getTroofyTextOffset(mLevelNum).getHeight(), 
        		ResourcesManager.getInstance().levelIconFont,
        		Integer.toString(mLevelNum),
        		new TextOptions(HorizontalAlign.LEFT),
        		ResourcesManager.getInstance().vbom);
    }
	/**
	 * Implement here game specific buttons and callbacks 
	 */
	private void createButtons()
	{
        // Replay button on the HUD; on finger-up it rebuilds this scene, and it returns true for
        // every action so the touch is consumed.
        Sprite replayBtnSprite = new Sprite(
        		mTextureDataProvider.getReplayLevelTextureData().getPosX(), 
        		mTextureDataProvider.getReplayLevelTextureData().getPosY(),
                resourcesManager.replayLevelBtnRegion,
                resourcesManager.vbom)
        {
        	
        	@Override
        	public boolean onAreaTouched(TouchEvent pScceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pScceneTouchEvent.isActionUp()) {
					SceneManager.getInstance().createLevelsGameScene();
					Sound.menuClick();
					System.out.println("loose touch btn");
					
				}
				return true;
        	}
        };
        

         ResourcesManager.getInstance().camera.getHUD().registerTouchArea(replayBtnSprite);
         ResourcesManager.getInstance().camera.getHUD().attachChild(replayBtnSprite);

         // Built here but registered and attached only when a level other than the last is won in
         // checkGameWin.
         nextLevelBtnSprite = new Sprite(
        		mTextureDataProvider.getNextLevelTextureData().getPosX(), 
        		mTextureDataProvider.getNextLevelTextureData().getPosY(),
                resourcesManager.nextLevelBtnRegion,
                resourcesManager.vbom)
         {
         	
         	@Override
         	public boolean onAreaTouched(TouchEvent pScceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
         		Settings.getInstance().getNumOfLevelLosts(mLevelNum);

				if (pScceneTouchEvent.isActionUp()) {
     				
					openNextLevel();
 				}
 				return true;
         	}
         };

	}
	
	/**
	 * Advances the stored level and win count, then rebuilds the scene, which reads the new level
	 * in initGame; called by the next button and by a tap after a win.
	 */
	public void openNextLevel() {
		
			Settings.setCurrentLevel(Settings.getCurrentLevel() + 1);
			Settings.setNumOfWins(Settings.mNumOfWins + 1);
			SceneManager.getInstance().createLevelsGameScene();
		
	}
	
	/**
	 * Also used by checkGameWin to switch to the all-levels-won background.
	 */
	public void setBG (ITextureRegion pBackGround) {
        
        Sprite gameBackgroundSplash = new Sprite (0, 0, pBackGround, resourcesManager.vbom);
        SpriteBackground backgroundSprite = new SpriteBackground (gameBackgroundSplash);
        
        setBackground (backgroundSprite);
        
       
	}
	
	@Override
	public void onBackKeyPressed()
	{
	}
	
	@Override
	public SceneType getSceneType()
	{
		return SceneType.SCENE_LEVELSGAME;
	}
	
	@Override
	public void disposeScene()
	{	
	}
	
	
	
	/** Take similar neighbors from the fired ball or its floating parent.
	 * 
	 * @param currentCollistionItems - Items the ball is now touch.
	 */
	private void onFiredBallArrived (List<MatrixElementSprite> currentCollistionItems) {
		
		mGameState = GameState.ONGOING;
		
		// The returned list includes the fired ball itself, which is why it is removed when the
		// size is 2. Size 2 means one matching neighbor, and that pops only if the neighbor's own
		// similar-neighbor list exceeds 2; a size over 2 pops at once.
		List<MatrixElementSprite> similarConnectedNeighbours = mUIMatrix.GetSimilarNeighbors(mCannon.getFiredBall());
		List<MatrixElementSprite> similarConnectedItems = null;
		mCannon.getFiredBall().getType();
		
		if (similarConnectedNeighbours.size() == 2) {
			
			similarConnectedNeighbours.remove(mCannon.getFiredBall());
			
			// We have 2 items, if we took the first item, are we floating ?
			if (mUIMatrix.GetSimilarNeighbors(similarConnectedNeighbours.get(0)).size() > 2) {
			
				similarConnectedItems = mUIMatrix.GetSimilarConnectedItems (mCannon.getFiredBall());
				MatrixManager.getInstance().removeSimilarConnected (similarConnectedItems, this);
				MatrixManager.getInstance().removeUnconnected(true, this);
			}
			
		} else if (similarConnectedNeighbours.size() > 2) {
		
			similarConnectedItems = mUIMatrix.GetSimilarConnectedItems (mCannon.getFiredBall());
			MatrixManager.getInstance().removeSimilarConnected (similarConnectedItems, this);

			MatrixManager.getInstance().removeUnconnected(true, this);
		}
		
		// No pop: the ball sticks.
		if (similarConnectedItems == null)
			MatrixManager.getInstance().removeSimilarConnected (null, this);
		
		// Counted for every arrival, so the allowance measures shots, not only misses.
		mNumOfMisses++;
		
		
		// After a pop the color list is refreshed so the cannon draws only colors still on the
		// board; if the spare's color is gone, a new spare is created and placed at the fire
		// position.
		if (similarConnectedItems != null && similarConnectedItems.size() > 2) {

			elemsList = mUIMatrix.getElementList();
			mCannon.setElemsList(elemsList);
			
			/**
			 * Check if color needed for spare ball still exists.*/ 
			if (elemsList.contains(mCannon.getSpareBall().getType()) || elemsList.size() <= 0) {
				
				
				
			} else {
				
				// Create new spare and move it to fire ball position.
				mCannon.getSpareBall().setVisible(false);
				mCannon.createSpareBall();
				mCannon.getSpareBall().setPosition(mFireBallPosition.x, mFireBallPosition.y);
			}
			
			updateLooseLine(getDistanceToLine());			
		}
		
		
		// Exact equality; with an allowance of 12 the twelfth arrival drops one row, resets the
		// count and recomputes the allowance from getNumOfAllowedMisses instead of the initial
		// value.
		if (mNumOfMisses == mNumOfAllowedMisses) {
			
			moveDown (mNumOfTimesToMoveDown * 2 * mRadius);
			mNumOfMisses = 0;
			mNumOfAllowedMisses = mLevel.getNumOfAllowedMisses() + Math.round( mLevel.getNumOfAllowedMisses() * mNumOfAllowedMissedMultiplier);
		}	
		
		
		// Win is checked first; a win sets mGameEnd, so the following checkGameOver does nothing.
		checkGameWin();
		
		checkGameOver();	
		
		
	}
	
	
	
	/**
	 * Called after each arrival, from the parking callback and on every frame of the moveDown
	 * animation; a negative distance means a ball's lower edge has passed the warning line.
	 */
	private void checkGameOver() {
		
		if (!mGameEnd) {
			
			float tDistance = getDistanceToLine();
			
			updateLooseLine (tDistance);
			
			if (tDistance < 0) {
				
				setOnSceneTouchListener(null);
				mGameEnd = true;
				onGameOver();;
			}

		}
	}
	
	
	/** Search in matrix the smallest distance of an item from the line. 
	 * 
	 * @return Distance between line and first item below it.
	 * 
	 */
	public float getDistanceToLine() {
		
		// Starts at 1000, so an empty matrix returns 1000, which hides the line and never ends the
		// game.
		float distance = 1000;
		
		for (MatrixElementSprite ball : mUIMatrix.mMatrixBalls) {
			
			float ballDistance = (mLooseLine.getY() + (ResourcesManager.getInstance().camera.getCenterY() - Device.getSceenHeight()/2)) - (ball.GetPosition().y + mRadius);
			
			if ( ballDistance < distance)
				distance = ballDistance;
		}
		
		return distance;

		
	}
	
	/**
	 * Shows the line within two rows; with a radius of 20 that is any distance under 80.
	 */
	public void updateLooseLine (float pDistance) {
		
		if (pDistance < 4 * mRadius)
			mLooseLine.setVisible(true);
		else
			mLooseLine.setVisible(false);
	}
	
	/**
	 * Balls explode in shuffled order, each delayed 0.05 s more than the last; 40 balls end at
	 * 1.95 s and the fired ball explodes at 2.0 s. Freezing the camera entity stops a running
	 * moveDown modifier from advancing.
	 */
	public void onGameOver() {
		
		float delay = 0.0f;
		mGameState = GameState.LOOSE;
		mGameCounter++;
		
		failsCounter++;
		AdsManager.getInstance();
	    handleAdsLogic();		
		mBurunduk.sad();
		mCannon.gameEnd();	
		mCannon.stopAimLineTimer();
		mCameraEntity.setIgnoreUpdate(true);
		EasyTracker.getTracker().sendEvent("Failed2", 
				Integer.toString(mLevelNum), Integer.toString(mLevelNum) , (long )mNumOfTimesMovedDown);
		Sound.GameOver();
		mCannon.getSpareBall().setVisible(false);
		mCannon.hideInstructions();
		
		ResourcesManager.getInstance().camera.getHUD().attachChild(mLevelFailedSprite);
		
		/**
		 * Explode all items when game over.*/
		Collections.shuffle(mUIMatrix.mMatrixBalls);
		
		for (MatrixElementSprite matrixElementSprite : mUIMatrix.mMatrixBalls) {
			
			Effects.explodeEffect(matrixElementSprite, delay, LevelsGameScene.this);
			delay += mGameOverExplodeSpeed;
		}
		
		Effects.explodeEffect(mCannon.getFiredBall(),delay, LevelsGameScene.this);
		
		roofSprite.setVisible(false);		
		
		// Adds one to the stored loss count for this level.
		int levelLosts = Settings.getInstance().getNumOfLevelLosts(mLevelNum);
		Settings.getInstance().setLevelLost(mLevelNum, levelLosts + 1);
		
	}

	/**
	 * Win means the matrix ball list is empty; the last level swaps the background instead of
	 * offering the next-level button.
	 */
	private void checkGameWin() {
		
		if (mUIMatrix.mMatrixBalls.size() == 0) {
			
			mGameCounter++;
			mCannon.gameEnd();
			mGameState = GameState.WIN;
			
			mBurunduk.happy();
			setOnSceneTouchListener(null);
			mGameEnd = true;
			mCannon.getFiredBall().setVisible(false);;
			mCannon.getSpareBall().setVisible(false);
			mCannon.hideInstructions();
			
			ResourcesManager.getInstance().camera.getHUD().attachChild(mLevelCompleteSprite);
			ResourcesManager.getInstance().camera.getHUD().attachChild(mTroofySprite);
			ResourcesManager.getInstance().camera.getHUD().attachChild(mLevelNumTroofyText);
			mLevelNumTroofyText.setVisible(true);
			Sound.GameWin();
			roofSprite.setVisible(false);
			
			EasyTracker.getTracker().sendEvent("Win2", 
					Integer.toString(mLevelNum), Integer.toString(mLevelNum), (long) mNumOfTimesMovedDown);
			
			// Only raises the stored last level, so replaying an earlier level leaves it
			// unchanged.
			if (Settings.getInstance().getUserLastLevel() < mLevelNum){
				
				Settings.getInstance().setUserLastLevel(mLevelNum);
			}
			
			if (mLevelNum == Config.NUM_OF_LEVELS) {
				
				setBG(resourcesManager.gameAllLevelsWinBackgroundRegion);
								
			} else {
				
				ResourcesManager.getInstance().camera.getHUD().registerTouchArea(nextLevelBtnSprite);
				ResourcesManager.getInstance().camera.getHUD().attachChild(nextLevelBtnSprite);
				
			}
			
			handleAdsLogic();
		}
	}
	
	/**
	 * Runs 700 ms later on its own Timer thread, not the game update thread, and then ends that
	 * thread. mGameEndCounter is static, so it spans scenes. It counts only games past level 10
	 * with more than 15 shots. An ad shows at counts 1, 3, 6, 9 and so on. The check also runs
	 * when the count did not change.
	 */
	public void handleAdsLogic() {
	      
        Timer t = new Timer();
        t.schedule(new TimerTask() {
               @Override
               public void run() {
            	   // no ads up to level 10
               if (mLevelNum > 10) {
	           			if (mCannon.getShotCounter() > 15)
	           					mGameEndCounter++;
	           			if (mGameEndCounter == 1) 
	           				AdsManager.displayInterstitial();
	           			
	           			else 
	           				if (mGameEndCounter%3==0 && mGameEndCounter > 0) 
	           					AdsManager.displayInterstitial();
	           		}
               t.cancel();
               }
         }, 700);
	}
	
	/**
	 * Only positive distances move anything; the camera entity glides over 1 second from its y to
	 * y minus pDistance.
	 */
	private void moveDown (float pDistance) {
		
		if (pDistance > 0) {
			
			mBurunduk.afraid();
			
			mNumOfTimesMovedDown++;
			
			IEntityModifier move = new MoveModifier (1, mCameraEntity.getX(), mCameraEntity.getX(), 
					mCameraEntity.getY(), mCameraEntity.getY() - pDistance) {
				
				
				// Each animation frame re-checks game over and recomputes the aim line offset from
				// the camera's current top edge, so the aim line tracks the scroll.
				@SuppressWarnings("static-access")
				@Override
				protected void onManagedUpdate (float pSecondsElapsed, final IEntity pItem) {
					
					// Check if game over.
					checkGameOver();
					// Adjust aim line offset when moving up/down.
					mCannon.setAimLineOffSet(-roofSprite.getY() + (ResourcesManager.getInstance().camera.getCenterY() - Device.getSceenHeight()/2));
					super.onManagedUpdate (pSecondsElapsed, pItem);
				}
				
				@Override
				protected void onModifierFinished(IEntity pItem) {
					// Logs the rows left before the line, e.g. a distance of 130 with radius 20
					// gives floor(130 / 40) = 3.
					System.out.println("distance" + Math.floor(LevelsGameScene.this.getDistanceToLine()  / (2 * LevelsGameScene.this.mRadius)));
					super.onModifierFinished(pItem);
				}
			};
			
			mCameraEntity.registerEntityModifier(move);
		}
	}
	
	/**
	 * On finger-up a WIN opens the next level and a LOOSE replays; returning false leaves the
	 * touch unhandled.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		
		if (pSceneTouchEvent.isActionUp()) {
			
			if (mGameState == GameState.WIN) {
				
				openNextLevel();
			}
				
			
			if (mGameState == GameState.LOOSE) {
				
				SceneManager.getInstance().createLevelsGameScene();
				Sound.menuClick();
			}
		}
		
		return false;
	}
}
