/*
 * Keeps one shared grid of element types and a LevelsUIMatrix that records which sprite sits in
 * each cell, and every member reads both through the static instance. prepareManager must run
 * before anything else, since mMatrix and mUIMatrix stay null until it does. drawMatrix turns each
 * occupied cell into a sprite registered in the UI grid. The removal methods release sprites from
 * that grid and pass them to Effects, spacing their animations 0.05s apart. park snaps a fired
 * ball into its cell.
 */
package com.selvanor.bl.gameElements;

import android.graphics.Point;

import com.badlogic.gdx.math.Vector2;
import com.selvanor.bl.Interfaces.IMatrixElement;
import com.selvanor.bl.LevelsUIMatrix;
import com.selvanor.bl.creators.BubblesFactory;
import com.selvanor.bl.general.Effects;
import com.selvanor.bl.general.Sound;
import com.selvanor.bl.general.elements.MatrixElementSprite;
import com.selvanor.scenesys.BaseScene;

import java.util.Collections;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;

public class MatrixManager {

	private static final MatrixManager INSTANCE = new MatrixManager();

	public IMatrixElement[][] mMatrix;
	public LevelsUIMatrix mUIMatrix;
	private float mFiredBallParkingSpeed = 0.2f;

	/**
	 * Builds the UI grid from the same array before storing it, so both grids describe the same
	 * level from here on.
	 */
	public static void prepareManager(IMatrixElement[][] pMatrix, float pRadius) {

		getInstance().mUIMatrix=new LevelsUIMatrix(pMatrix, pRadius);
		getInstance().mMatrix = pMatrix;
	}

	public static MatrixManager getInstance(){
		return INSTANCE;
	}

	public static void drawMatrix(BaseScene pScene) {

		MatrixElementSprite ballsSprite;
		IMatrixElement matrix[][] = getInstance().mMatrix;
		Vector2 vec;
		IMatrixElement currentElemnt;

		for (int i = 0; i < matrix.length; i++) {
			for (int j = 0; j < matrix[i].length; j++) {
				
				// Occupancy comes from the UI grid, not the raw array; sprites drawn here ignore
				// updates until a push or explosion animates them.
				if(getInstance().mUIMatrix.IsOcuppied(new Point(i, j))){

					currentElemnt = matrix[i][j];
					vec = getInstance().mUIMatrix.GetUICoordinates(i, j);

					ballsSprite = BubblesFactory.obtain(vec.x, vec.y, currentElemnt.getType());
					ballsSprite.setIgnoreUpdate(true);
					

					// Registering the sprite in the UI grid is what lets the neighbour and parking
					// queries find it later.
					getInstance().mUIMatrix.Occupy(ballsSprite, vec);
					pScene.attachChild(ballsSprite);
				}
			}
		}
	}


	/**
	 * Explodes pBall, releases it, then recurses on same-type neighbours still in the grid, each
	 * level 0.05s later; a chain of three gets delays 0, 0.05 and 0.1.
	 */
	public void recursiveExplode(final MatrixElementSprite pBall,float pDelay, BaseScene pScene){

		// A ball that a deeper call has already exploded is out of the grid and is skipped.

		if(pBall != null){

			List<MatrixElementSprite> list = getInstance().mUIMatrix.GetSimilarNeighbors(pBall);
			list.remove(pBall);

			Effects.explodeEffect(pBall, pDelay, pScene);
			// Releasing before recursing keeps this ball out of the neighbours' own
			// similar-neighbour lists.
			mUIMatrix.Release(pBall);	
			
			
			for (MatrixElementSprite matrixElementSprite : list) {

				if (matrixElementSprite != null && mUIMatrix.getUIPosition(matrixElementSprite) != null) {
		

						recursiveExplode(matrixElementSprite, pDelay + 0.05f, pScene);
					}
			}
		}

	}

	/**
	 * Only a group of three or more explodes, each 0.05s after the previous one (the fourth at
	 * 0.15s); null or fewer than three leaves the grid unchanged and plays the stick sound.
	 */
	public void removeSimilarConnected(List<MatrixElementSprite> similarConnectedItems, BaseScene pScene){
		float explodeDelay=0f;
		if( similarConnectedItems!=null){
			if(similarConnectedItems.size()>2){
				for (MatrixElementSprite matrixElementSprite : similarConnectedItems) {
					Effects.explodeEffect(matrixElementSprite, explodeDelay, pScene);
					mUIMatrix.Release(matrixElementSprite);	
			        explodeDelay = (float) (explodeDelay + 0.05);	
				}
				Sound.Pop(similarConnectedItems.size());
			}
			else{
				Sound.Stick();
			}
		}
		else{
			Sound.Stick();
		}
	}

	public void removeUnconnected(Boolean pExplode, BaseScene pScene){
		List<MatrixElementSprite> unconnectedItems = mUIMatrix.GetUnconnectedSprites();

		float fallDelay=0f;

		// Shuffling randomises which balls fall first, since each list position adds 0.05s of
		// delay.
		Collections.shuffle(unconnectedItems);

		for (MatrixElementSprite matrixElementSprite : unconnectedItems) {
			//unOcuppy
			mUIMatrix.Release(matrixElementSprite);	

			//push out
			matrixElementSprite.fallDown(pExplode, pScene, fallDelay);			
			fallDelay = (float) (fallDelay + 0.05);	
		}

		// The falling sound plays only when four or more balls drop.
		if(unconnectedItems.size()>=4)
		Sound.Dzing();
	}
	
	/**
	 * Stops the ball and claims its parking cell at once, so the grid is already current while the
	 * 0.2s glide runs; parked() is called only when the move ends.
	 */
	public void park(final MatrixElementSprite pBall){
		pBall.setVelocity(new Vector2(0, 0));
		Vector2 par = mUIMatrix.GetParking(pBall);
		mUIMatrix.Occupy(pBall, par);
		
		
		MoveModifier modifier = new MoveModifier
				(mFiredBallParkingSpeed,pBall.getX(), par.x,pBall.getY(), par.y) {
				    @Override
				    protected void onModifierFinished(IEntity pItem) {
				        pBall.parked();
				        super.onModifierFinished(pItem);
				    }
		};
		
		pBall.registerEntityModifier(modifier);
	}

	/**
	 * Unlike removeSimilarConnected, this explodes every ball given, whatever the count, and plays
	 * no sound.
	 */
	public void explodeBalls(List<MatrixElementSprite> pBallList, BaseScene pScene){
		float explodeDelay=0f;
		for (MatrixElementSprite matrixElementSprite : pBallList) {
			Effects.explodeEffect(matrixElementSprite, explodeDelay, pScene);
			mUIMatrix.Release(matrixElementSprite);	
	        explodeDelay = (float) (explodeDelay + 0.05);
			
		}
	}


}
