/*
 * Builds ball sprites from a color element and picks each sprite's texture from that color and the
 * color-blind setting. A lazily created shared instance holds the radius, scene and random
 * generator. prepareManager must run before obtain or GetRndBall, since both read those fields and
 * GetRndBall needs mRandom to be non-null. Every obtain overload funnels into the Vector2 variant,
 * which constructs a new sprite on each call.
 */
package com.selvanor.bl.creators;

import com.badlogic.gdx.math.Vector2;
import com.selvanor.bl.Interfaces.IMatrixElement;
import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.bl.general.Settings;
import com.selvanor.bl.general.data.MatrixElement;
import com.selvanor.bl.general.elements.MatrixElementSprite;
import com.selvanor.scenesys.BaseScene;

import java.util.List;
import java.util.Random;

import org.andengine.opengl.texture.region.TextureRegion;

public class BubblesFactory {


	private static BubblesFactory INSTANCE;
	
	public Boolean isPrepared = false;
	
	private float mRadius;
	
	private Random mRandom;
	
	private BaseScene mScene;
	
	
	
	public BubblesFactory() {}
	public static BubblesFactory getInstance()
	{
		if(INSTANCE == null) INSTANCE = new BubblesFactory();
		
		return INSTANCE;
	}
	
	
	/**
	 * Writes to the shared instance, so calling it again replaces the radius and scene for later
	 * sprites and creates a fresh Random.
	 */
	public static void prepareManager(float pRadius,BaseScene pBaseScene)
	{
		getInstance().mRadius = pRadius;
		getInstance().mScene = pBaseScene;
		getInstance().isPrepared = true;
		getInstance().mRandom = new Random(); 
	}
	
	public static MatrixElementSprite obtain(float pX,float pY,MatrixElement pMatrixElement)
	{
		return obtain(new Vector2(pX,pY),pMatrixElement);
	}
	
	public static MatrixElementSprite obtain(Vector2 pPos,MatrixElement pMatrixElement)
	{
		return new MatrixElementSprite(pPos.x,pPos.y,GetBubbleTexture(pMatrixElement),pMatrixElement,getInstance().mRadius,getInstance().mScene);
	}
	
	/**
	 * Copies the position and type of an existing sprite into a new sprite; the source sprite is
	 * left as it is.
	 */
	public static MatrixElementSprite obtain(MatrixElementSprite pMatrixElementSprite)
	{
		return obtain(new Vector2(pMatrixElementSprite.getX(),pMatrixElementSprite.getY()), pMatrixElementSprite.getType());
	}

	/**
	 * Each list entry is equally likely, so colors listed more often win more often: three BLUE
	 * entries and one PINK give BLUE a 3/4 chance. An empty list makes nextInt throw
	 * IllegalArgumentException.
	 */
	public static MatrixElementSprite GetRndBall(Vector2 pos, List<IMatrixElement> pList) {
		
		int choice = getInstance().mRandom.nextInt(pList.size());
		
		IMatrixElement res = pList.get(choice);
		
		return obtain(pos , res.getType());
	}


	public static TextureRegion GetBubbleTexture(MatrixElement pMatrixElement) {
		
		if(!Settings.getInstance().isColorBlind())
		{
			
		
			switch (pMatrixElement) {
	
			case BLUE:
				return ResourcesManager.getInstance().blueBallSplashTiledTextureRegion ;
			case LIGHTBLUE:
				return ResourcesManager.getInstance().lightBlueBallSplashTiledTextureRegion ;
			case PINK:
				return ResourcesManager.getInstance().pinkBallSplashTiledTextureRegion ;
			case YELLOW:
				return ResourcesManager.getInstance().yellowBallSplashTiledTextureRegion ;
			case PURPLE:
				return ResourcesManager.getInstance().purpleBallSplashTiledTextureRegion ;
			case GRAY:
				return ResourcesManager.getInstance().grayBallSplashTiledTextureRegion ;
			case GREEN:
				return ResourcesManager.getInstance().greenBallSplashTiledTextureRegion ;
				
			}
		}
		else
		{
			// GRAY has no color-blind region and reuses the regular gray texture.
			switch (pMatrixElement) {
	
			case BLUE:
				return ResourcesManager.getInstance().blueCBBallSplashTiledTextureRegion ;
			case LIGHTBLUE:
				return ResourcesManager.getInstance().lightBlueCBBallSplashTiledTextureRegion ;
			case PINK:
				return ResourcesManager.getInstance().pinkCBBallSplashTiledTextureRegion ;
			case YELLOW:
				return ResourcesManager.getInstance().yellowCBBallSplashTiledTextureRegion ;
			case PURPLE:
				return ResourcesManager.getInstance().purpleCBBallSplashTiledTextureRegion ;
			case GRAY:
				return ResourcesManager.getInstance().grayBallSplashTiledTextureRegion ;
			case GREEN:
				return ResourcesManager.getInstance().greenCBBallSplashTiledTextureRegion ;
				
			}
		}
		// Reached only for element values without a case above, and the sprite then gets a null
		// texture.
		return null;
		
	}
	
}
