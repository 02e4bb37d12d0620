/*
 * Static animation helpers for ball sprites: a delayed explosion into 2 or 3 fragments, a firework
 * of 100 staggered balls that each explode on arrival, and a push that nudges a ball and its
 * neighbours and returns them. Tuning values are static fields. mFallDownDistance reads Device's
 * screen height when the class loads, so Device.init must have run before Effects is first used.
 * Grid positions come from MatrixManager's UI grid, which must be prepared before push is called.
 */
package com.selvanor.bl.general;

import com.badlogic.gdx.math.Vector2;
import com.selvanor.bl.Interfaces.IMatrixElement;
import com.selvanor.bl.creators.BubblesFactory;
import com.selvanor.bl.gameElements.MatrixManager;
import com.selvanor.bl.general.data.MatrixElement;
import com.selvanor.bl.general.elements.MatrixElementSprite;
import com.selvanor.scenesys.BaseScene;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;

public class Effects {

	private static int mEplodeNumOfPointsInRoute=3;
	private static float mExplodeBallMinSpeed=0.2f;
	private static float mExplodeBallMaxSpeed=0.8f;
	private static float mExplodeRadiusMultiplier=1f;
	private static float mFallDownSmallSizeScale=10f;
	private static float mFallDownDuration=1f;
	private static float mFallDownDistance=Device.getSceenHeight()/7;
	private static float mPushForce=0.5f;
	private static float mPushSpeed=0.12f;
	private static float mNeighboursPushForce=0.16f;
	private static float mNeighboursPushSpeed=0.12f;
	public static Random mRandom			= new Random();

	public static void explodeEffect(MatrixElementSprite pBall,float pDelay,BaseScene pScene){
		explodeEffect(pBall, pDelay, pBall.GetRadius()*1.5f, pScene);
	}
	
	public static void explodeEffect(
			final MatrixElementSprite pBall,
			final float pDelay , final float pRad,
			final BaseScene pScene){

		
		// A delay of zero or less becomes a tiny positive value, so the work still runs through
		// the timer callback.
		final float timerDelay =(pDelay<=0f?0.00002f : pDelay);
		
		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(timerDelay, new ITimerCallback() 
        {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) 
            {
        		// Unregistering on the first firing makes the timer one-shot.
        		ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
        		// Clearing modifiers and detaching are deferred to the engine's update thread
        		// through runOnUpdateThread.
        		ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
        		    @Override
        		    public void run() {
        		    	pBall.clearEntityModifiers();
        		    	pBall.detachSelf();
        		    }
        		});
               
                // nextInt(2) gives 0 or 1, so 2 or 3 fragments are made.
                int rndNumOfBalls = mRandom.nextInt(2)+2;
                
        		for (int i = 0; i < rndNumOfBalls; i++) {
        			MatrixElementSprite explodeBall= BubblesFactory.obtain(pBall);
        					
        			// A fragment from the factory may already have a parent, so it is attached
        			// only when it has none.
        			if(!explodeBall.hasParent()){
        				pScene.attachChild(explodeBall);
        			}
        			// Each fragment's route has 1 to 3 points.
        			int rndNum = mRandom.nextInt(mEplodeNumOfPointsInRoute)+1;
        			MatrixElementSprite.explode(explodeBall,rndNum, explodeBall.GetPosition(), pRad);		
        		}
            }
        }));

		
		
	}

	/**
	 * Fires 100 balls from pFireBallPosition toward random points within pFeerverRadius of the
	 * centre; the inner loop runs once, and each ball starts 0.3s after the previous one, so the
	 * last starts after 29.7s. Balls are shrunk to a third and hidden until their delay ends.
	 */
	public static void feerverk(Vector2 pFeerverCenter,int pFeerverRadius, Vector2 pFireBallPosition, final BaseScene pScene){
		float delay=0f;
		MatrixElementSprite ball;
		Vector2 targetPos;
		List<IMatrixElement> elemsList= new ArrayList<IMatrixElement>();

		elemsList.add(MatrixElement.BLUE);
		elemsList.add(MatrixElement.LIGHTBLUE);
		elemsList.add(MatrixElement.PINK);
		elemsList.add(MatrixElement.YELLOW);
		elemsList.add(MatrixElement.PURPLE);
		elemsList.add(MatrixElement.GREEN);
		for (int k = 0; k < 100; k++) {
			for (int i = 0; i < 1; i++) {
				targetPos=Utils.getRNDVectorInRadius(pFeerverCenter, pFeerverRadius);
				ball = BubblesFactory.GetRndBall(pFireBallPosition ,elemsList);
				ball.setScale(ball.GetScale()/3f);
				ball.setVisible(false);
				
				if(!ball.hasParent()){
					pScene.attachChild(ball);
				}
				
			 	
				fireFeerverkBall(ball, targetPos, delay,pScene);
			}
			delay+=0.3f;
		}

	}


	/**
	 * Waits pDelay, shows the ball, moves it to the target in 1s, then explodes it with no further
	 * delay.
	 */
	public static void fireFeerverkBall(final MatrixElementSprite ball,Vector2 targetPos, float pDelay, final BaseScene pScene){
		
		DelayModifier dModifier = new DelayModifier(pDelay){
		    @Override
		    protected void onModifierFinished(IEntity pItem) {
		    	ball.setVisible(true);
		        super.onModifierFinished(pItem);
		    }
		};
		
		MoveModifier moveModifier = new MoveModifier
				(1,ball.getX(), targetPos.x,ball.getY(), targetPos.y)
		{
			@Override
			protected void onModifierStarted(IEntity pItem) {
				super.onModifierStarted(pItem);

			}
			@Override
			protected void onModifierFinished(IEntity pItem) {
				Effects.explodeEffect(ball,0f,pScene);
				super.onModifierFinished(pItem);
			}
		};
		
		SequenceEntityModifier sModifier = new SequenceEntityModifier(dModifier, moveModifier);
		ball.registerEntityModifier(sModifier);
	}
	
	/**
	 * The pushed ball moves half its radius away from the pusher; its other grid neighbours move
	 * 0.16 of the pushed ball's radius, and each leg of the move takes 0.12s.
	 */
	public static void push(MatrixElementSprite pPusherBall, MatrixElementSprite pPushedBall){
		push(pPusherBall, pPushedBall,pPushedBall.GetRadius()*mPushForce,mPushSpeed);
		List<MatrixElementSprite> neighbors = MatrixManager.getInstance().mUIMatrix.GetNeighbors(pPushedBall);
		neighbors.remove(pPusherBall);
		neighbors.remove(pPushedBall);
		if(neighbors!=null){
			for (MatrixElementSprite neighborBall : neighbors) {
				push(pPusherBall, neighborBall,pPushedBall.GetRadius()*mNeighboursPushForce,mNeighboursPushSpeed);
			}
		}
	}
	
	private static void push(MatrixElementSprite pPusherBall, final MatrixElementSprite pPushedBall,float pPushForce,float pReturnSpeed){
		//PUSH

		Vector2 pusherPos = pPusherBall.GetPosition();
		// Cell position plus radius gives the ball's centre. With the cell at (100,200), radius 20
		// and force 10 (0.5 × 20), and the pusher at (120,180), the unit vector is (0,1), so the
		// ball moves to (100,210) and back to (100,200).
		Vector2 pushedPos = new Vector2(MatrixManager.getInstance().mUIMatrix.getUIPosition(pPushedBall).x+pPushedBall.GetRadius()
				, MatrixManager.getInstance().mUIMatrix.getUIPosition(pPushedBall).y+pPushedBall.GetRadius());
		Vector2 pushVec = new Vector2(pushedPos.x - pusherPos.x, pushedPos.y - pusherPos.y);
		pushVec.nor();
		pushVec.mul(pPushForce);
		final Vector2 targetVec = new Vector2(
				pushedPos.x + pushVec.x - pPushedBall.GetRadius(), 
				pushedPos.y + pushVec.y - pPushedBall.GetRadius());
		
		// Updates are turned on so the modifiers can run, then turned off again when the return
		// move finishes.
		pPushedBall.setIgnoreUpdate(false);
		
		pPushedBall.registerEntityModifier(new SequenceEntityModifier(
				new MoveModifier(pReturnSpeed,pPushedBall.getX(), targetVec.x,pPushedBall.getY(),targetVec.y),
				new MoveModifier(pReturnSpeed,targetVec.x,pushedPos.x - pPushedBall.GetRadius(), targetVec.y,  pushedPos.y - pPushedBall.GetRadius())
		{
	    @Override
		protected void onModifierFinished(IEntity pItem) {
			pPushedBall.setIgnoreUpdate(true);
			super.onModifierFinished(pItem);
		}
		
		}));
	}//private push
	
	
}
