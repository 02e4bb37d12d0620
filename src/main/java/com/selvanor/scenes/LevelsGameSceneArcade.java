/*
 * Runs one arcade-mode bubble level. It builds the level matrix, cannon, roof and HUD sprites,
 * then makes the camera chase a helper entity that a looping modifier shifts by -10 on y every
 * second, so the matrix creeps toward the warning line. Each arrived shot goes through
 * onFiredBallArrived, which pops matches, nudges the camera back, counts shots, moves the view
 * down after enough of them, and then checks for a win and a loss. checkGameOver also runs on
 * every loop step, on each cannon park and during each move down; it ends the game once the lowest
 * ball passes the warning line. createScene must call initVariables before initGame, because
 * initGame reads the texture provider and the miss multiplier that initVariables sets.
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
import com.selvanor.levels.ILevel;
import com.selvanor.levels.LevelsFactory;
import com.selvanor.main.AdsManager;
import com.selvanor.main.Config;
import com.selvanor.main.SceneManager;
import com.selvanor.scenesys.BaseScene;
import com.selvanor.scenesys.SceneType;
import com.google.analytics.tracking.android.EasyTracker;
import com.belvolin.sys.ITexturesDataProvider;

import java.util.Collections;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.modifier.IModifier;

public class LevelsGameSceneArcade extends BaseScene
{
	private ILevel level;

	private Cannon mCannon;

	private LevelsUIMatrix mUIMatrix;
	private ITexturesDataProvider mTextureDataProvider;
	private Vector2 mFireBallPosition;
	private Vector2 mSpareBallPosition;
	/**
	 * Counts every arrived shot since the last move down, pops included, and goes back to zero
	 * when it equals mNumOfAllowedMisses.
	 */
	private int mNumOfMisses = 0;
	/**
	 * Rows per move down: with 1, each move down shifts the view by 2*mRadius, one ball diameter.
	 */
	private int mNumOfTimesToMoveDown = 1;
	private int mNumOfTimesMovedDown;
	/**
	 * Shot threshold that triggers moveDown; it is recomputed after each move down.
	 */
	private int mNumOfAllowedMisses;
	private int mNumOfPowerShoots;
	/**
	 * Extra share of shots added to the level's base count, rounded: a base of 5 gives 5 +
	 * round(1.0) = 6.
	 */
	private float mNumOfAllowedMissedMultiplier;

	private Sprite roofSprite;

	private Sprite nextLevelBtnSprite;

	/**
	 * Set by both win and loss; checkGameOver does nothing once it is true, so the loss sequence
	 * cannot start after the game has ended.
	 */
	private Boolean mGameEnd = false;
	private Boolean mTouchingFlag = false;
	public Body mFiredBallBody;
	/**
	 * Ball types still present in the matrix, handed to the cannon and refreshed after each pop.
	 */
	private List<IMatrixElement> elemsList;
	private float mRadius;
	private Boolean mShownHiddenRows;
	/**
	 * Delay step between game-over explosions: 20 balls explode over 0.95 s and the fired ball
	 * follows at 1.0 s.
	 */
	private float mGameOverExplodeSpeed;
	private Burunduk mBurunduk;
	private Sprite mLevelFailedSprite;
	private Sprite mLevelCompleteSprite;
	private Sprite mTroofySprite;
	private Text mLevelNumTroofyText;
	/**
	 * Warning line on the HUD, shown only while the lowest ball is within four radii of it.
	 */
	private Sprite mLooseLine;
	/**
	 * Kept in a field so the same loop can be registered again after the pop nudge in
	 * onFiredBallArrived has finished.
	 */
	private LoopEntityModifier mArcadeLoop;
	private Entity mCameraEntity;
	/**
	 * Static, so it keeps counting across replays and new scene instances and drives the
	 * interstitial schedule in onGameOver.
	 */
	private static int failsCounter=0;
	@Override
	public void createScene()
	{
		// The camera is reset before a new chase entity is set, so state from an earlier scene
		// does not carry over.
		SceneManager.getInstance().resetCamera();
		initVariables();
		setBG(resourcesManager.gameBackgroundSplashTextureRegion);
		createButtons();
		initGame();
		Settings.setCurrentGameType(GameType.LEVEL);

		// Per-screen start shift in ball diameters: on S240X320 the entity starts 2*mRadius
		// further along y (32 with radius 16), on S480x800 the same amount the other way.
		int offsetLines=0;
		switch (Device.getScreenSize())
		{
		case S240X320:
			offsetLines=1;
			break;
		case S320X480:
			offsetLines=0;
			break;
		case S480x800:
			offsetLines=-1;
			break;
		default:
			break;
		}

		// The camera chases this entity, so moving it scrolls the view
		mCameraEntity=new Entity();
		
		attachChild(mCameraEntity);
		ResourcesManager.getInstance().camera.setChaseEntity(mCameraEntity);
		mCameraEntity.setPosition(ResourcesManager.getInstance().camera.getCenterX(), ResourcesManager.getInstance().camera.getCenterY()+mRadius*2*offsetLines);
		
		mLooseLine = new Sprite(mTextureDataProvider.getWorningLineData().getPosX(), mTextureDataProvider.getWorningLineData().getPosY(), resourcesManager.warningLineTextureRegion, resourcesManager.vbom);
		ResourcesManager.getInstance().camera.getHUD().attachChild(mLooseLine);
		// The first visibility test adds the same per-screen shift that was applied to the camera
		// entity's start position.
		updateLooseLine(getDistanceToLine()+offsetLines*2*mRadius);
		// Continuously scroll the camera upward, checking for game over on every step
		mArcadeLoop=new LoopEntityModifier(new MoveByModifier(1, 0, -10) {
		    @Override
		    protected void onChangeValues(float pSecondsElapsed, IEntity pEntity, float pX, float pY) {
		    	super.onChangeValues(pSecondsElapsed, pEntity, pX, pY);
		    	checkGameOver();
		    	// Camera center minus half the screen height gives the top of the visible area in
		    	// scene coordinates, so the aim line offset follows the scrolled roof.
		    	mCannon.setAimLineOffSet(-roofSprite.getY()+(ResourcesManager.getInstance().camera.getCenterY() - Device.getSceenHeight() / 2));
		    }
		});
		
		
		mCameraEntity.registerEntityModifier(mArcadeLoop);
	}

	private void initVariables()
	{
		// Resets the per-scene fields; failsCounter is static and is not touched here.
		mTextureDataProvider = ResourcesManager.getTextureDataProvider();

		mNumOfMisses = 0;
		mNumOfTimesToMoveDown = 1;
		mGameEnd = false;
		mGameOverExplodeSpeed = .05f;
		mNumOfAllowedMissedMultiplier = .2f;
		mNumOfPowerShoots = 3;
		mGameEnd = false;
		mShownHiddenRows = false;

	}

	private void initGame()
	{

		// Builds the level for the number stored in Settings; replay and next level both rebuild
		// the scene through this call.
		level = LevelsFactory.create(Settings.getCurrentLevel());
		IMatrixElement[][] matrixArray = level.getMatrix();
		mRadius = mTextureDataProvider.getRadiusForLevel();

		if ((BubblesFactory.getInstance().isPrepared == false))
		{
			BubblesFactory.prepareManager(mRadius, this);
		}
		System.out.println("mRadius :" + mRadius);
		BubblesFactory.prepareManager(mRadius, this);

		// First threshold from the level's initial count: an initial count of 10 gives 10 +
		// round(2.0) = 12 shots before the first move down.
		mNumOfAllowedMisses = level.getNumOfAllowedMissesInitial()
				+ Math.round(level.getNumOfAllowedMissesInitial() * (mNumOfAllowedMissedMultiplier));

		elemsList = LevelsUIMatrix.getMatrixElements(matrixArray);

		// Sends the same begin event twice, once with the screen size in its name so results can
		// be split per device class.
		EasyTracker.getTracker().sendEvent("Begin2: "+Device.getScreenSize().toString(), Integer.toString(level.getNumer()), Integer.toString(level.getNumer()),
		(long) level.getNumer());

		EasyTracker.getTracker().sendEvent("Begin2", Integer.toString(level.getNumer()), Integer.toString(level.getNumer()),
		(long) level.getNumer());

		
		// The fire ball x is half the screen width minus one radius; the spare ball sits three
		// radii further left and three radii further along y. With width 480 and radius 20, they
		// are at x 220 and x 160.
		mFireBallPosition = new Vector2(Device.getSceenWidth() / 2 - mRadius, mTextureDataProvider.getFireBallPosition(GameType.LEVEL).getPosY());
		mSpareBallPosition = new Vector2(Device.getSceenWidth() / 2 - mRadius * 4, mFireBallPosition.y + mRadius * 3);

		// The matrix manager must be prepared before mUIMatrix is read from it and before
		// drawMatrix runs.
		MatrixManager.prepareManager(matrixArray, mRadius);
		mUIMatrix = MatrixManager.getInstance().mUIMatrix;

		mBurunduk = new Burunduk();
		mBurunduk.waiting();
		// Cannon with empty aim line show and hide hooks; it receives the ball types so it can
		// pick the next balls.
		mCannon = new Cannon(mFireBallPosition, mSpareBallPosition, elemsList, this, mBurunduk, true, Config.IS_POWER_ON, true)
		{
			@Override
			public void onShowAimLine()
			{
			}

			@Override
			public void onHideAimLine()
			{

			}
		};

		mCannon.init(level.getFireBall().getType(), level.getSpareBall().getType());
		// The cannon is both the touch listener and an update handler; clearing the touch listener
		// later is how win and loss stop shooting.
		LevelsGameSceneArcade.this.setOnSceneTouchListener(mCannon);
		LevelsGameSceneArcade.this.registerUpdateHandler(mCannon);
		// Each arrival is routed to onFiredBallArrived, and each park triggers a loss check.
		mCannon.registerOnArrivedCallback(new IOnArrivedCallback()
		{
			public void onArrived(List<MatrixElementSprite> currentCollistionItems)
			{
				onFiredBallArrived(currentCollistionItems);
			}
		});
		mCannon.registerOnParkedCallback(new IOnParkedCallback()
		{
			public void onParked()
			{
				checkGameOver();
			}
		});

		MatrixManager.drawMatrix(this);
		
		 // The roof is placed one texture height above the matrix roof y, so its bottom edge lines
		 // up with the top of the matrix.
		 roofSprite = new Sprite(mTextureDataProvider.getRoofTextureData().getPosX(), mUIMatrix.getRoofY() -
		 ResourcesManager.getInstance().roofTextureRegion.getHeight(),resourcesManager.roofTextureRegion,resourcesManager.vbom);
		 LevelsGameSceneArcade.this.attachChild(roofSprite);
		System.out.println("roofSprite.getY() :" + roofSprite.getY());
		mCannon.setAimLineOffSet(-roofSprite.getY());
		// Aiming instructions are shown only on levels 1 and 2.
		if ((level.getNumer() == 1) || (level.getNumer() == 2))
			{
				mCannon.getAimLine().showInstructions();
			}
		 // End-of-game sprites are built here but attached to the HUD only by checkGameWin or
		 // onGameOver.
		 mLevelFailedSprite = new Sprite(mTextureDataProvider.getLevelFailedTextureData().getPosX(), mTextureDataProvider.getLevelFailedTextureData().getPosY(),
		 resourcesManager.levelFailedBtnRegion,resourcesManager.vbom);
		 mLevelCompleteSprite
		 = new Sprite(mTextureDataProvider.getLevelCompletedTextureData().getPosX(),
		 mTextureDataProvider.getLevelCompletedTextureData().getPosY(),
		 resourcesManager.levelCompletedBtnRegion,resourcesManager.vbom);
		 mTroofySprite = new Sprite(mTextureDataProvider.getTrofyTextureData().getPosX(),
		 mTextureDataProvider.getTrofyTextureData().getPosY(),
		 resourcesManager.trofyBtnRegion,resourcesManager.vbom);
		 // The level number text is placed at the trophy position plus a per-level offset, so
		 // numbers of different widths fit the trophy.
		 mLevelNumTroofyText=new Text(mTextureDataProvider.getTrofyTextureData().getPosX()+mTextureDataProvider.getTroofyTextOffset(level.getNumer()).getWidth(),
		 mTextureDataProvider.getTrofyTextureData().getPosY()+mTextureDataProvider.getTroofyTextOffset(level.getNumer()).getHeight(),ResourcesManager.getInstance().levelIconFont,
		 Integer.toString(level.getNumer()), new TextOptions( HorizontalAlign.LEFT ), ResourcesManager.getInstance().vbom);

		
	}

	/**
	 * Buttons live on the camera HUD, so they stay fixed on screen while the camera entity
	 * scrolls.
	 */
	private void createButtons()
	{
		Sprite replayBtnSprite = new Sprite(mTextureDataProvider.getReplayLevelTextureData().getPosX(), mTextureDataProvider.getReplayLevelTextureData().getPosY(),
		resourcesManager.replayLevelBtnRegion,resourcesManager.vbom)
		{

			@Override
			public boolean onAreaTouched(TouchEvent pScceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				// Acts only on finger lift, then rebuilds the scene for the same level.
				if (pScceneTouchEvent.isActionUp())
				{
					SceneManager.getInstance().createLevelsGameScene();
					Sound.menuClick();
				}
				return true;
			}

		};
		ResourcesManager.getInstance().camera.getHUD().registerTouchArea(replayBtnSprite);
		ResourcesManager.getInstance().camera.getHUD().attachChild(replayBtnSprite);

		// Attached to the HUD only when the level is won
		nextLevelBtnSprite = new Sprite(mTextureDataProvider.getNextLevelTextureData().getPosX(), mTextureDataProvider.getNextLevelTextureData().getPosY(),
		resourcesManager.nextLevelBtnRegion,resourcesManager.vbom)
		{

			@Override
			public boolean onAreaTouched(TouchEvent pScceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				Settings.getInstance().getNumOfLevelLosts(level.getNumer());
				
				// On lift, raises the current level and the win count before rebuilding, so
				// initGame loads the next level.
				if (pScceneTouchEvent.isActionUp())
				{
					Settings.setCurrentLevel(Settings.getCurrentLevel() + 1);
					Settings.setNumOfWins(Settings.mNumOfWins + 1);
					SceneManager.getInstance().createLevelsGameScene();
				}
				return true;
			}
		};

	}

	public void setBG(ITextureRegion pBackGround)
	{
		// The background sprite is placed at the scene origin and wrapped as a SpriteBackground.
		Sprite gameBackgroundSplash = new Sprite(0, 0, pBackGround, resourcesManager.vbom);
		SpriteBackground backgroundSprite = new SpriteBackground(gameBackgroundSplash);
		setBackground(backgroundSprite);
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

	/**
	 * A level counts as won only when the matrix has no balls left. The method then stops input,
	 * hides balls and roof, and shows the result sprites.
	 */
	private void checkGameWin()
	{
		if (mUIMatrix.mMatrixBalls.size() == 0)
		{
			mCannon.gameEnd();
			mBurunduk.happy();

			LevelsGameSceneArcade.this.setOnSceneTouchListener(null);
			mGameEnd = true;
			mCannon.getFiredBall().setVisible(false);
			mCannon.getSpareBall().setVisible(false);
			mCannon.hideInstructions();

			ResourcesManager.getInstance().camera.getHUD().attachChild(mLevelCompleteSprite);
			ResourcesManager.getInstance().camera.getHUD().attachChild(mTroofySprite);
			ResourcesManager.getInstance().camera.getHUD().attachChild(mLevelNumTroofyText);
			mLevelNumTroofyText.setVisible(true);
			// Effect positions are given in screen terms, so the camera's top offset is added to
			// place them in the scrolled scene.
			Vector2 feverPosition = new Vector2(mTextureDataProvider.getFeerverCenter().x, mTextureDataProvider.getFeerverCenter().y
					+ (ResourcesManager.getInstance().camera.getCenterY() - Device.getSceenHeight() / 2));
			Vector2 fireBallPosition = new Vector2(mFireBallPosition.x, mFireBallPosition.y
					+ (ResourcesManager.getInstance().camera.getCenterY() - Device.getSceenHeight() / 2));
			Effects.feerverk(feverPosition, mTextureDataProvider.getFeerverRadius(), fireBallPosition, this);

			Sound.GameWin();
			roofSprite.setVisible(false);
			EasyTracker.getTracker().sendEvent("Win2", Integer.toString(level.getNumer()), Integer.toString(level.getNumer()), (long) level.getNumer());
			EasyTracker.getTracker().sendEvent("Win2: "+Device.getScreenSize().toString(), Integer.toString(level.getNumer()), Integer.toString(level.getNumer()), (long) level.getNumer());

			// Saves the level as the user's last level only if it is higher, so replaying an
			// earlier level does not lower progress.
			if(Settings.getInstance().getUserLastLevel()<level.getNumer()){
				Settings.getInstance().setUserLastLevel(level.getNumer());
			}
			
			// The final level shows the all-levels background instead of a next-level button.
			if(level.getNumer()==Config.NUM_OF_LEVELS){
				setBG(resourcesManager.gameAllLevelsWinBackgroundRegion);
			}else{
				ResourcesManager.getInstance().camera.getHUD().registerTouchArea(nextLevelBtnSprite);
				ResourcesManager.getInstance().camera.getHUD().attachChild(nextLevelBtnSprite);
			}
		}
	}

	/**
	 * Removes one sprite from the matrix: stops its modifiers, releases it from mUIMatrix and
	 * hides it.
	 */
	public void updateBall(MatrixElement pBallType, MatrixElementSprite toBeReplaced)
	{

		toBeReplaced.clearEntityModifiers();
		mUIMatrix.Release(toBeReplaced);
		System.out.println("update ball");
		toBeReplaced.setVisible(false);
	}

	public void updateBalls(MatrixElement pBallType, List<MatrixElementSprite> toBeReplacedList)
	{
		for (MatrixElementSprite item : toBeReplacedList)
		{
			updateBall(pBallType, item);
		}
	}

	private void onFiredBallArrived(List<MatrixElementSprite> currentCollistionItems)
	{

		// The fired ball is itself counted in this list, so a size of 2 means exactly one matching
		// neighbor.
		List<MatrixElementSprite> firstTriplet = mUIMatrix.GetSimilarNeighbors(mCannon.getFiredBall());

		List<MatrixElementSprite> connectedItems = null;

		// A fired ball with one match still pops if that neighbor has two or more matches of its
		// own. For example, if the fired ball touches a red ball that touches another red ball,
		// the second check finds three and the whole group is popped.
		if (firstTriplet.size() == 2)
		{

			firstTriplet.remove(mCannon.getFiredBall());
			List<MatrixElementSprite> secondTriplet = mUIMatrix.GetSimilarNeighbors(firstTriplet.get(0));
			if (secondTriplet.size() > 2)
			{
				connectedItems = mUIMatrix.GetSimilarConnectedItems(mCannon.getFiredBall());
				MatrixManager.getInstance().removeSimilarConnected(connectedItems, this);
				// After a pop, balls no longer linked to the roof are removed as well.
				MatrixManager.getInstance().removeUnconnected(true, this);
				
				// Push the view back a little, then resume the scrolling loop
				mCameraEntity.clearEntityModifiers();
				mCameraEntity.registerEntityModifier(new MoveByModifier(0.3f, 0, 10,new IEntityModifier.IEntityModifierListener(){
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
					{
					}
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
					{
						mCameraEntity.registerEntityModifier(mArcadeLoop);
					}
				}));


			}

		}
		else
		{
			// A fired ball with two or more direct matches pops its whole connected group of the
			// same type.
			if (firstTriplet.size() > 2)
			{
				connectedItems = mUIMatrix.GetSimilarConnectedItems(mCannon.getFiredBall());
				MatrixManager.getInstance().removeSimilarConnected(connectedItems, this);
				MatrixManager.getInstance().removeUnconnected(true, this);
				
				mCameraEntity.clearEntityModifiers();
				mCameraEntity.registerEntityModifier(new MoveByModifier(0.3f, 0, 10,new IEntityModifier.IEntityModifierListener(){
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
					{
						
					}
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
					{
						mCameraEntity.registerEntityModifier(mArcadeLoop);
						
					}}));

			}
		}
		// No pop: the ball sticks.
		if (connectedItems == null)
		{
			MatrixManager.getInstance().removeSimilarConnected(null, this);
		}
		// Every arrival counts toward the next move down, whether it popped or not.
		mNumOfMisses++;
		if (connectedItems != null && connectedItems.size() > 2)
		{
			elemsList = mUIMatrix.getElementList();
			mCannon.setElemsList(elemsList);
			// If the spare ball's type no longer exists in the matrix and balls remain, a new
			// spare is created and moved to the fire position.
			if (!elemsList.contains(mCannon.getSpareBall().getType()))
			{
				if (elemsList.size() > 0)
				{
					mCannon.getSpareBall().setVisible(false);
					mCannon.createSpareBall();
					mCannon.getSpareBall().setPosition(mFireBallPosition.x, mFireBallPosition.y);
				}
			}
			updateLooseLine(getDistanceToLine());
		}

		System.out.println("onFiredBallArrived9");
		// Uses exact equality, relying on the counter rising by one per arrival. After a move
		// down, the threshold uses the level's regular count: 4 gives 4 + round(0.8) = 5.
		if (mNumOfMisses == mNumOfAllowedMisses)
		{
			moveDown(mNumOfTimesToMoveDown * 2 * mRadius);
			mNumOfMisses = 0;
			mNumOfAllowedMisses = level.getNumOfAllowedMisses()
					+ Math.round(level.getNumOfAllowedMisses() * (mNumOfAllowedMissedMultiplier));
		}

		// Win is checked first; a win sets mGameEnd, so the following loss check does nothing.
		checkGameWin();
		checkGameOver();
	}

	private void checkGameOver()
	{
 		if (!mGameEnd)
		{
			float distanceToLine = getDistanceToLine();

			updateLooseLine(distanceToLine);

			// A negative distance means the lowest ball has crossed the warning line.
			if (distanceToLine < 0)
			{
				LevelsGameSceneArcade.this.setOnSceneTouchListener(null);
				mGameEnd = true;
				onGameOver();
			}
		}
	}

	/**
	 * Returns the smallest gap, in scene coordinates, between the warning line and the bottom edge
	 * of any ball. Example: line y 700, camera top 100 and ball y 760 with radius 20 give 800 -
	 * 780 = 20. With no balls it returns 1000, which keeps the line hidden and never triggers a
	 * loss.
	 */
	public float getDistanceToLine()
	{
		float distance=1000;
		for (MatrixElementSprite matrixElementSprite : mUIMatrix.mMatrixBalls)
		{
			float ballDistance=((mLooseLine.getY()) + (ResourcesManager.getInstance().camera.getCenterY() - Device.getSceenHeight() / 2)) - (matrixElementSprite.GetPosition().y +  mRadius);
			if(ballDistance<distance){
				distance=ballDistance;
			}
		}
		return distance;
	}

	public void updateLooseLine(float pDistance)
	{
		// Shows the line when the gap is under four radii, for example under 80 with radius 20.
		if (pDistance < mRadius * 4)
		{
			mLooseLine.setVisible(true);
		}
		else
		{
			mLooseLine.setVisible(false);
		}
	}

	public void onGameOver()
	{
		
		float delay = 0;
		failsCounter++;
		System.out.println("game over");
		// The interstitial appears only on the 4th, 14th and 21st loss counted since the process
		// started.
		if (failsCounter == 4||failsCounter == 14||failsCounter == 21) {
		    System.out.println("display inter");

			AdsManager.getInstance().displayInterstitial();
		}
		mBurunduk.sad();
		mCannon.gameEnd();
		mCannon.stopAimLineTimer();
		// Ignoring updates on the camera entity stops its modifiers, so both scrolling and
		// moveDown halt.
		mCameraEntity.setIgnoreUpdate(true);
		
		
		EasyTracker.getTracker().sendEvent("Failed2", Integer.toString(level.getNumer()), Integer.toString(level.getNumer()),
		(long) level.getNumer());
		EasyTracker.getTracker().sendEvent("Failed2: "+Device.getScreenSize().toString(), Integer.toString(level.getNumer()), Integer.toString(level.getNumer()),
				(long) level.getNumer());
		

		Sound.GameOver();

		mCannon.getSpareBall().setVisible(false);
		mCannon.hideInstructions();

		ResourcesManager.getInstance().camera.getHUD().attachChild(mLevelFailedSprite);
		System.out.println("onGameOver1");
		// The shuffle randomizes explosion order; each ball's delay grows by
		// mGameOverExplodeSpeed, and the fired ball explodes last.
		Collections.shuffle(mUIMatrix.mMatrixBalls);
		for (MatrixElementSprite matrixElementSprite : mUIMatrix.mMatrixBalls)
		{
			Effects.explodeEffect(matrixElementSprite, delay, this);
			delay += mGameOverExplodeSpeed;
			System.out.println("onGameOver2");
		}
		Effects.explodeEffect(mCannon.getFiredBall(), delay, this);
		roofSprite.setVisible(false);
		System.out.println("onGameOver3");
		
		// The per-level loss count in Settings is read and then stored plus one.
		int numOfLevelLosts=Settings.getInstance().getNumOfLevelLosts(level.getNumer());
		Settings.getInstance().setLevelLost(level.getNumer(), numOfLevelLosts+1);

	}

	

	/**
	 * Only positive distances move the view. The move runs alongside the arcade loop and shifts
	 * the camera entity by -pDistance on y over one second.
	 */
	private void moveDown(float pDistance)
	{
		if (pDistance > 0)
		{
			mBurunduk.afraid();
			mNumOfTimesMovedDown++;
			mCameraEntity.registerEntityModifier(new MoveModifier(1, mCameraEntity.getX(), mCameraEntity.getX(), mCameraEntity.getY(), mCameraEntity.getY() - pDistance)
			{

				@Override
				protected void onManagedUpdate(float pSecondsElapsed, IEntity pItem)
				{
						// Checks for a loss on every frame of the move, so a row that crosses the
						// line mid-move ends the game at once, and keeps the aim line aligned with
						// the roof.
						checkGameOver();
					mCannon.setAimLineOffSet(-roofSprite.getY()+(ResourcesManager.getInstance().camera.getCenterY() - Device.getSceenHeight() / 2));
					super.onManagedUpdate(pSecondsElapsed, pItem);
				}
				@Override
				protected void onModifierFinished(IEntity pItem)
				{
					super.onModifierFinished(pItem);
				}
			});

		}

	}

}
