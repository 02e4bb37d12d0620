package com.selvanor.bl.gameElements;

import com.badlogic.gdx.math.Vector2;
import com.selvanor.bl.Interfaces.IMatrixElement;
import com.selvanor.bl.Interfaces.IOnArrivedCallback;
import com.selvanor.bl.Interfaces.IOnParkedCallback;
import com.selvanor.bl.creators.BubblesFactory;
import com.selvanor.bl.general.Device;
import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.bl.general.Settings;
import com.selvanor.bl.general.Sound;
import com.selvanor.bl.general.data.BallSize;
import com.selvanor.bl.general.data.GameType;
import com.selvanor.bl.general.data.MatrixElement;
import com.selvanor.bl.general.elements.MatrixElementSprite;
import com.selvanor.scenesys.BaseScene;

import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.JumpModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * Cannon that holds the fired and spare balls and shoots on touch
 *
 */
public abstract class Cannon implements IOnSceneTouchListener, IUpdateHandler {

	// ===========================================================
	// Fields
	// ===========================================================
	
	/** position where the fired ball will be **/
	private Vector2 mFireBallPosition;
	
	/** position where the spare ball will be **/
	private Vector2 mSpareBallPosition;

	/** reference to BaseScene (for adding sprites) **/
	public BaseScene mScene;

	/** Sprite that represents the fired ball **/
	private MatrixElementSprite mFiredBallSprite;

	private MatrixElementSprite mSpareBallSprite;

	
	/**
	 * Duration of a swap move in seconds. The spare's jump after a shot takes twice as long, 0.4
	 * s.
	 */
	private float mSpareBallSpeed = 0.2f;


	/** last touch position, used as the fire target **/
	private Vector2 mTouchPosition;

	/** touching counter to tell how much time the user is touching the screen **/
	private float mTime;

	/** boolean that tell if this cannon is in touching state **/
	private Boolean mTouchingFlag;

	/** boolean tha tell us if the ball was already fired **/
	private Boolean mFired;

	/** flag that tells us if the power level feature is on or off **/
	public Boolean mPowerOn = false;
	
	
	/** flag that tell if the game is ended (no more balls) **/
	private Boolean mGameEnd = false;



	/** time between power levels **/
	private float mPowerBarSpeed;

	/** aim line reference **/
	private AimLine mAimLine;

	private float mMinFireSpeed;
	private float mPowerFireSpeed;

	/**
	 * 0 between shots, 1 to 6 while the screen is held.
	 */
	public int mPowerLevel;

	private Boolean mAimLineTimer;

	private Boolean mAimFlag;

	private Boolean mAimLineDelay;

	private List<IMatrixElement> mElemsList;

	private IOnParkedCallback mParkedCallback;

	private IOnArrivedCallback mArrivedCallback;

	private Boolean mPower;

	private Boolean mSwap;

	private int mShotCounter;

	private Burunduk mBurunduk;

	private Racoon mRacoon;

	private Sprite mSwapInstructions;

	/**
	 * True only when no ball is flying or swapping. Gates fire, swap and the full-power auto-fire.
	 */
	private Boolean mFiredBallArrivedFlag = true;
	
	// ===========================================================
	// Constructors
	// ===========================================================

	public Cannon(Vector2 pFirePosition, Vector2 pSpareBallPosition,
			List<IMatrixElement> pElemsList,
			BaseScene pScene,
			Burunduk pBurunduk,
			Boolean pSwap,
			Boolean pPower,
			Boolean pAimLine
			) {
		mFireBallPosition = pFirePosition;
		mSpareBallPosition = pSpareBallPosition;
		mElemsList = pElemsList;
		mScene = pScene;
		mBurunduk = pBurunduk;
		mSwap = pSwap;
		mPower = pPower;
		mAimFlag = pAimLine;
	}
	public Cannon(Vector2 pFirePosition, Vector2 pSpareBallPosition,
			List<IMatrixElement> pElemsList, BaseScene pScene,
			Racoon pRacoon,
			Boolean pSwap,
			Boolean pPower,
			Boolean pAimLine
			) {
		mFireBallPosition = pFirePosition;
		mSpareBallPosition = pSpareBallPosition;
		mElemsList = pElemsList;
		mScene = pScene;
		mRacoon = pRacoon;
		mSwap = pSwap;
		mPower = pPower;
		mAimFlag = pAimLine;
	}
	public Cannon(Vector2 pFirePosition, Vector2 pSpareBallPosition,
			List<IMatrixElement> pElemsList, BaseScene pScene,
			Boolean pSwap,
			Boolean pPower,
			Boolean pAimLine			) {
		mFireBallPosition = pFirePosition;
		mSpareBallPosition = pSpareBallPosition;
		mElemsList = pElemsList;
		mScene = pScene;
		mRacoon = null;
		mSwap = pSwap;
		mPower = pPower;
		mAimFlag = pAimLine;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	/**
	 * init the cannon (load graphics,etc..)
	 * @param pFireBallType : fire ball type
	 * @param pSpareBallType : spare ball type
	 */
	public  void init(MatrixElement pFireBallType, MatrixElement pSpareBallType)
	{

		// prepare Fired ball
		mFiredBallSprite = BubblesFactory.obtain(mFireBallPosition, pFireBallType);
		ResourcesManager.getInstance().camera.getHUD().attachChild(mFiredBallSprite);

		// prepare spare ball
		mSpareBallSprite = BubblesFactory.obtain(mSpareBallPosition, pSpareBallType);
		ResourcesManager.getInstance().camera.getHUD().attachChild(mSpareBallSprite);

		mTouchingFlag = false;
		mFired = false;
		mTime = 0f;		
		mPowerBarSpeed = 0.05f;

		mShotCounter = 0;

		// Taken from the level data. setFireSpeed and setPowerFireSpped can override them later.
		mMinFireSpeed = ResourcesManager.getTextureDataProvider().getMinFireSpeedLevelsGame();
		mPowerFireSpeed = ResourcesManager.getTextureDataProvider().getPowerLevelSpeedLevelsGame();

		// prepare swap instructions
		if((Settings.getCurrentLevel() < 6 && Settings.getCurrentLevel() > 2 && Settings.getCurrentGameType() != GameType.CLASSIC && mSwap) 
				|| !Settings.mIsShownSwapInstructions && Settings.getCurrentLevel() > 2)
		{
			mSwapInstructions = new Sprite(
					ResourcesManager.getTextureDataProvider().getSwapInstructionsData().getPosX(),
					mFireBallPosition.y -  ResourcesManager.getTextureDataProvider().getSwapInstructionsData().getHeight()/1.5f,
					ResourcesManager.getInstance().swapTextureRegion,
					ResourcesManager.getInstance().vbom);
			ResourcesManager.getInstance().camera.getHUD().attachChild(mSwapInstructions);

			mSwapInstructions.registerEntityModifier(
					new LoopEntityModifier(
							new SequenceEntityModifier(
									new MoveByModifier(1, 0, 20),
									new MoveByModifier(1, 0, -20))));
		}

		//aim line manager
		if(mAimFlag )
		{
			// The aim line starts one radius from the fire position on each axis and is 1.5 radii
			// long.
			mAimLine = new AimLine(new Vector2(
							mFireBallPosition.x  + (getFiredBall().GetRadius()), 
							mFireBallPosition.y  + (getFiredBall().GetRadius())),
							 getFiredBall().GetRadius() * 1.5f, mScene,mFiredBallSprite.GetRadius(),0);
			mAimFlag = true;
			mAimLineTimer = false;
		}
		
		 // Starts out true, so by default the aim line waits for the level 3 window of a hold.
		 mAimLineDelay = true;
		
	}
	
	

	public void setAimLineOffSet(float pOffSet)
	{
		mAimLine.setYOffSet(pOffSet);
	}

	/** set the fire min speed
	 * @param pSpeed : min fire speed
	 */
	public void setFireSpeed(float pSpeed) {
		mMinFireSpeed = pSpeed;

	}

	/** set the power fire speed
	 * @param pSpeed : the speed of each power level
	 */
	public void setPowerFireSpped(float pSpeed) {
		mPowerFireSpeed = pSpeed;

	}

	public int getShotCounter()
	{
		return mShotCounter;
	}
	/** get the ball texture
	 * @param pBallSize : not used
	 * @param pMatrixElement : the color
	 * @return the texture for the color, or null if there is none
	 */
	public TextureRegion GetTexture(BallSize pBallSize, MatrixElement pMatrixElement) {
		TextureRegion textureRegion = null;
		switch (pMatrixElement) {

		case BLUE:
				textureRegion = ResourcesManager.getInstance().blueBallSplashTiledTextureRegion ;
			break;

		case LIGHTBLUE:
				textureRegion = ResourcesManager.getInstance().lightBlueBallSplashTiledTextureRegion ;
			break;

		case PINK:
				textureRegion = ResourcesManager.getInstance().pinkBallSplashTiledTextureRegion ;
			break;

		case YELLOW:
				textureRegion = ResourcesManager.getInstance().yellowBallSplashTiledTextureRegion ;
			break;


		case PURPLE:
				textureRegion = ResourcesManager.getInstance().purpleBallSplashTiledTextureRegion ;
			break;

		case GRAY:
				textureRegion = ResourcesManager.getInstance().grayBallSplashTiledTextureRegion ;
			break;

		case GREEN:
				textureRegion = ResourcesManager.getInstance().greenBallSplashTiledTextureRegion ;
			break;

		}

		return textureRegion;
	}

	/** create a new spare ball **/
	public void createSpareBall() {
		
		
		if(mElemsList.size() > 0)
		{
			
			Vector2 spareBallPosition = new Vector2(mSpareBallPosition.x, mSpareBallPosition.y);
			
			mSpareBallSprite = BubblesFactory.GetRndBall(spareBallPosition, mElemsList);

			// Scene graph changes are posted to the update thread. mGameEnd is checked again when
			// the task runs.
			if( mSpareBallSprite.hasParent())
			{
				
				ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
						
								mSpareBallSprite.detachSelf();
								if(!mGameEnd)
								{
									ResourcesManager.getInstance().camera.getHUD().attachChild(mSpareBallSprite);
								}
						
					}
				});
			
				
			}
		}

		// After the game ends the new spare is not attached. With an empty list, the previous
		// spare sprite is kept.
		if(!mGameEnd)
		{
			if(!mSpareBallSprite.hasParent())
			{
				ResourcesManager.getInstance().camera.getHUD().attachChild(mSpareBallSprite);
			}
		}
	}

	/** make the cannon hide (end game actions) **/
	public void gameEnd() {
		mGameEnd = true;
		if(mAimFlag)
		{
			mAimLine.hide();
		}
	}

	/** set refernce of array with all the alive matrix elements
	 * @param pElemsList : reference to list of matrix elements
	 */
	public void setElemsList(List<IMatrixElement> pElemsList) {
		mElemsList = pElemsList;
	}


	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {


		// The offset is the camera center minus half the screen height. It turns the HUD fire
		// position into scene coordinates. With a center of 1200 and a height of 800 it is 800, so
		// a fire y of 700 becomes 1500. Only touches with a smaller scene y count as aiming.
		if(	pSceneTouchEvent. getY()	 < mFireBallPosition.y + (ResourcesManager.getInstance().camera.getCenterY() - Device.getSceenHeight()/2 ))
		{

			// The raccoon prepares only on the first aiming touch of a hold.
			if(!mTouchingFlag && !mGameEnd && mRacoon != null)
			{
				mRacoon.rPrepare();
			}
			
			if(mAimFlag)
			{
				mAimLine.hideInstuructions();
			}
			
			if(pSceneTouchEvent.isActionDown() || pSceneTouchEvent.isActionMove())
			{

				if(mAimFlag && mAimLineTimer)
				{
					// The aim line lives in HUD space, so the camera offset is taken back out of
					// the touch y.
					mAimLine.show(new Vector2(pSceneTouchEvent.getX(), pSceneTouchEvent.getY() - (ResourcesManager.getInstance().camera.getCenterY() - Device.getSceenHeight()/2)));
					onShowAimLine();
				}
			}


			// set touch position
			setTouchPosition(new Vector2(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()));

			mTouchingFlag = true;

			// if the user take his finger from the screen then we wont to fire the ball
			if(pSceneTouchEvent.isActionUp())
			{
				mTouchingFlag = false;
				mTime = 0f;

				// if the ball wasnt fired then we fire it
				if(!mFired && mFiredBallArrivedFlag)
				{

					fire();
					mTime = 0f;

				}
				// Cleared on every release so the next hold can fire again.
				mFired = false;
			}
		}
		
		// A release anywhere, even outside the aim zone, hides the aim line and resets the hold
		// timer.
		if(pSceneTouchEvent.isActionUp())
		{
			
			hideAimLine();
		}

		// checks for pressing on the fired ball if we chose the Swap option
		if(mSwap )
		{
			// The swap zone starts where the aim zone ends, so a single release either fires or
			// swaps, never both.
			checkForBallSwitch(pSceneTouchEvent);
		}

		// Reports the event as unhandled.
		return false;
	}

	public void hideAimLine() {

		stopAimLineTimer();
		
		// clear aim line
		if(mAimFlag )
		{
			mAimLine.hide();
		}

		// reset touch counter
		mTime = 0f;
		mTouchingFlag = false;
		
		onHideAimLine();
	}

	/**
	 * Hook run after every hideAimLine, including releases outside the aim zone.
	 */
	public abstract void onHideAimLine();
	public abstract void onShowAimLine();
	/** get reference to mAimLine : ball's fly path **/
	public AimLine getAimLine() {
		return mAimLine;
	}

	/** set the last touched position
	 * @param pTouchPosition : position to shot to
	 */
	public void setTouchPosition(Vector2 pTouchPosition) {
		this.mTouchPosition = pTouchPosition;
	}

	/** set the power bar speed
	 * @param pSpeed : delay between levels
	 */
	public void setPowerBarSpeed(float pSpeed)
	{
		mPowerBarSpeed = pSpeed;
	}

	/** stop the aim line timer **/
	public void stopAimLineTimer() {
		// Only stops the aim line timer. Touch moves stop redrawing the aim line until the timer
		// is set again.
		mAimLineTimer = false;
	}

	
	/** check if the current balls should be swaped or not
	 * @param pSceneTouchEvent : touch event object
	 */
	private void checkForBallSwitch(TouchEvent pSceneTouchEvent) {

		// Hit box in scene coordinates: within 3 radii of the fire ball horizontally, and
		// vertically from the fire ball's y to 3 radii past the spare ball's y. Swapping happens
		// only on release.
		if(pSceneTouchEvent.getX() > mFireBallPosition.x - mFiredBallSprite.GetRadius() * 3 && pSceneTouchEvent.getX() < mFireBallPosition.x + mFiredBallSprite.GetRadius() * 3
				&&
				pSceneTouchEvent.getY() > mFireBallPosition.y + (ResourcesManager.getInstance().camera.getCenterY() - Device.getSceenHeight()/2)  
				&&pSceneTouchEvent.getY() < mSpareBallPosition.y + (ResourcesManager.getInstance().camera.getCenterY() - Device.getSceenHeight()/2) + mFiredBallSprite.GetRadius() * 3)
		{


			// switch balls
			if(pSceneTouchEvent.isActionUp() )
			{
				switchFireAndSpareBall();
			}
		}
	}
	
	public void switchFireAndSpareBall() {

		// only when no ball is in flight or being swapped

		if(mFiredBallArrivedFlag)
		{

			// Must match the condition in init exactly. Otherwise mSwapInstructions can be null
			// here.
			if((Settings.getCurrentLevel() < 6 && Settings.getCurrentLevel() > 2 && Settings.getCurrentGameType() != GameType.CLASSIC && mSwap) 
					|| !Settings.mIsShownSwapInstructions && Settings.getCurrentLevel() > 2)
			{
				mSwapInstructions.clearEntityModifiers();
				mSwapInstructions.detachSelf();

				Settings.mIsShownSwapInstructions = true;
			}
			// Blocks firing and further swaps until the spare ball's move finishes.
			mFiredBallArrivedFlag = false;

			mFiredBallSprite.registerEntityModifier(
					new MoveModifier(mSpareBallSpeed, mFiredBallSprite.getX(), mSpareBallPosition.x, mFiredBallSprite.getY(), mSpareBallPosition.y));

			mSpareBallSprite.registerEntityModifier(
					new MoveModifier(mSpareBallSpeed, mSpareBallSprite.getX(), mFireBallPosition.x, mSpareBallSprite.getY(), mFireBallPosition.y){



						@Override
						protected void onModifierStarted(IEntity pItem) {
							super.onModifierStarted(pItem);

						}

						@Override
						protected void onModifierFinished(IEntity pItem) {
							super.onModifierFinished(pItem);

							// References are exchanged only once the animation ends, so fire()
							// still uses the old fired ball if it were called mid-swap.
							MatrixElementSprite temp = mSpareBallSprite;
							mSpareBallSprite = mFiredBallSprite;
							mFiredBallSprite = temp;

							mFiredBallArrivedFlag = true;
						}
					});

		}

	}
	
	/**set power sprite flag :set means that the sprite is visible**/

	public void setPower(Boolean pPowerOn) {
		mPowerOn =  pPowerOn;		
	}

	/**fire fireball**/
	public void fire() {
		
		mShotCounter++;
		
		if(mAimFlag )
		{
		}
		
		if(mRacoon != null)
		{
			mRacoon.rShoot();
		}
		
		if(mBurunduk != null)
		{
			mBurunduk.kick();
		}

		// Levels 5 and 6 play the powered shot sound.
		if(mPowerLevel >= MatrixElementSprite.POWER_SHOT_LEVEL)
		{
			Sound.ShootWithPower();
		}
		else
		{
			 Sound.Shoot();
		}
		

		stopAimLineTimer();
		
		// move the fired ball from the HUD to the scene
		mFiredBallSprite.detachSelf();
		// Adds the same camera offset so the ball keeps its place on screen when it moves from the
		// HUD to the scene.
		mFiredBallSprite.setPosition(mFiredBallSprite.getX(), mFiredBallSprite.getY() + (ResourcesManager.getInstance().camera.getCenterY() - Device.getSceenHeight()/2) );
		mScene.attachChild(mFiredBallSprite);
		
		mFiredBallArrivedFlag = false;

		// the position where we clicked
		final float x = mTouchPosition.x;
		final float y = mTouchPosition.y;

		// cursor position of Sprite
		final Vector2 vec = mFiredBallSprite.GetPosition();

		// calculate directionn
		final Vector2 direction = new Vector2(x - vec.x, y - vec.y);
		// A touch exactly on the ball gives a zero vector, which nor leaves at zero, so the ball
		// gets no velocity.
		direction.nor();

		// calculate velocity
		final float speed = mMinFireSpeed + (mPowerFireSpeed * mPowerLevel); 
		final Vector2 velocity = new Vector2(direction.x * speed, direction.y * speed);

		mFiredBallSprite.setCullingEnabled(false);
		mFiredBallSprite.setIgnoreUpdate(false);
		mFiredBallSprite.registerOnArrivedCallback(new IOnArrivedCallback() {

			@Override
			public void onArrived(
					List<MatrixElementSprite> currentCollistionItems) {
				onFiredBallArrived(currentCollistionItems);
			}
		});
		
		mFiredBallSprite.registerOnParkedCallback(new IOnParkedCallback() {
			
			@Override
			public void onParked() {
				onFiredBallParked();
			}
		});

		// set velocity
		if(mPowerOn)
		{
			mFiredBallSprite.setVelocity((velocity));
		}
		else
		{
			mFiredBallSprite.setVelocity((velocity));
		}
		
		mFiredBallSprite.setPowerLevel(mPowerLevel);

		// animate SpareBall to position where the fireBall was
		mSpareBallSprite.registerEntityModifier(
				new SequenceEntityModifier(
						new JumpModifier(mSpareBallSpeed * 2f, mSpareBallSprite.getX(),
								mFireBallPosition.x, mSpareBallSprite.getY(), mFireBallPosition.y, mFiredBallSprite.GetRadius() * 1.5f))
				);

	}

	/** called each time the fired ball arrived
	 * @param currentCollistionItems : what kind of items the ball collide with
	 */
	protected void onFiredBallArrived(
			List<MatrixElementSprite> currentCollistionItems) {
		
		// reset power
		mPowerLevel = 0;
		
		if(mArrivedCallback != null)
		{
			mArrivedCallback.onArrived(currentCollistionItems);
		
		}

		// swap balls
		mFiredBallSprite = mSpareBallSprite;

		// add new element to spare element place
		createSpareBall();

		mFiredBallArrivedFlag = true;

	}

	/** called each time the fired ball reach a place where it cant move any more **/
	public void onFiredBallParked()
	{

		if(mParkedCallback != null)
		{
			mParkedCallback.onParked();
		}
	}
	
	/** register callback for case that the cannon object reach
	 * a place where it needs to glue itself (cant move further)
	 * meaning it should be added to matrix
	 * @param pOnArrivedCallback : callback
	 */
	public void registerOnArrivedCallback(IOnArrivedCallback pOnArrivedCallback)
	{
		mArrivedCallback = pOnArrivedCallback;
	}
	
	public void registerOnParkedCallback(IOnParkedCallback pOnParkedCallBack)
	{
		mParkedCallback = pOnParkedCallBack;
	}


	/** get the MatrixElementSprite that was fired (not animating)**/
	public MatrixElementSprite getFiredBall() {

		return mFiredBallSprite;
	}

	/** get the spare ball sprite object **/
	public MatrixElementSprite getSpareBall() {

		return mSpareBallSprite;
	}

	/** set boolean that tell if we are ine touching state
	 * @param pFlag : boolean that is in question
	 */
	public void setTouchingFlag(Boolean pFlag) {

		mTouchingFlag = pFlag;
	}




	@Override
	public void onUpdate(float pSecondsElapsed) {

		if(mTouchingFlag && !mGameEnd)
		{
			updateTouchCounter(pSecondsElapsed);
		}


	}
	public void setAimLineDelayFlag(boolean flag) {
		mAimLineDelay = flag;		
	}
	
	
	/** update the player touching counter so we can understand when he is done touching and needs to bound the ball
	 * @param pSecondsElapsed
	 */
	private void updateTouchCounter(float pSecondsElapsed) {

		mTime += pSecondsElapsed;
		
		// While the delay flag is cleared, the aim line follows the finger on every frame of a
		// hold. Otherwise it appears only from the level 3 window.
		if(mAimFlag && !mAimLineDelay)
		{
			
			mAimLineTimer = true;
			mAimLine.show(new Vector2(mTouchPosition.x,
					mTouchPosition.y - (ResourcesManager.getInstance().camera.getCenterY() - Device.getSceenHeight()/2)));
		}

		// Power windows are multiples of mPowerBarSpeed. With 0.05 s: level 1 from 0.01 to 0.05 s,
		// 2 from 0.10 to 0.15, 3 from 0.20 to 0.25, up to 6 from 0.50 to 0.55. In the gaps and
		// after 0.55 s the last level is kept. A frame longer than a window can skip that level.
		if( mTime > 0.01 && mTime < (mPowerBarSpeed))
		{
			updatePower(1);
		}
		else
			if( mTime > (mPowerBarSpeed) * 2 && mTime < (mPowerBarSpeed) * 3)
			{
				updatePower(2);



			}
			else
				if( mTime > (mPowerBarSpeed) * 4 && mTime < (mPowerBarSpeed) * 5)
				{
					updatePower(3);
					if(mAimFlag )
					{
						mAimLineTimer = true;
						mAimLine.show(new Vector2(mTouchPosition.x,
								mTouchPosition.y - (ResourcesManager.getInstance().camera.getCenterY() - Device.getSceenHeight()/2)));
					}
				}
				else
					if( mTime > (mPowerBarSpeed) * 6 && mTime < (mPowerBarSpeed) * 7)
					{
						updatePower(4);

					}
					else
						if( mTime > (mPowerBarSpeed) * 8 && mTime < (mPowerBarSpeed) * 9 )
						{


							updatePower(5);

						}
						else
							if( mTime > (mPowerBarSpeed) * 10 && mTime < (mPowerBarSpeed) * 11)
							{

								updatePower(6);

							}
	}
	private void updatePower(int pPowerLevel) {
		// Levels change only when power is enabled. Without an aim line, reaching level 6 fires at
		// once and sets mFired, so the following release does not fire a second time.
		if(mPowerLevel != pPowerLevel && mPower)
			{
				mPowerLevel = pPowerLevel;
				
				// without an aim line, full power fires automatically
				if( mPowerLevel == 6 && mFiredBallArrivedFlag  && !mAimFlag)
				{
					
					fire();
					mFired = true;
					
				}
			}
		
	}


	@Override
	public void reset() {


	}

	/** in case last spare ball was the last ball on the board (everything brusted) then we need to refresh it in order to continue happily
	 * 
	 */
	public void refresh() {
		// Replaces the spare ball when its color is no longer among the live elements. The new
		// spare is moved to the fire position.
		if(!mElemsList.contains(getSpareBall().getType()) && mElemsList.size() > 0)
		{

			getSpareBall().setVisible(false);
			createSpareBall();
			getSpareBall().setPosition(mFireBallPosition.x, mFireBallPosition.y);

		}		
	}

	public void hideInstructions() {
		if(mSwapInstructions != null)
		{
			if(mSwapInstructions.hasParent())
			{
				mSwapInstructions.detachSelf();
			}
		}
		
	}


}
