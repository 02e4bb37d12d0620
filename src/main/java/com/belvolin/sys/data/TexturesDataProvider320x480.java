/*
 * Supplies the fixed layout and tuning numbers for the 320 by 480 asset set: sprite sizes and
 * screen points wrapped in TextureData, the graphics folder, firing speeds and ball-grid counts.
 * Almost every getter returns a constant, and each call builds a new object, so the class keeps no
 * state of its own. The ball radius methods are the exception. They read the screen width from
 * Device at call time and divide it using the per-row count from getNumOfCalls, so editing that
 * table resizes the balls. getRadiusForLevel also follows getLevelBallSize, which fixes level play
 * at SMALL.
 */
package com.belvolin.sys.data;

import android.graphics.Point;

import com.badlogic.gdx.math.Vector2;
import com.selvanor.bl.general.Device;
import com.selvanor.bl.general.data.BallSize;
import com.selvanor.bl.general.data.GameMode;
import com.selvanor.bl.general.data.GameType;
import com.belvolin.sys.ITexturesDataProvider;
import com.belvolin.sys.TextureData;

/**
 * Each TextureData gets two ints and, where one is given, a Point. Entries built without a Point
 * pass only the two ints.
 */
public class TexturesDataProvider320x480 implements ITexturesDataProvider{
		
	@Override
	public TextureData getSplashTextureData() {
		// Returns the same numbers as getInHouseAdTextureData. Edit both if they should stay
		// matched.
		return new TextureData(253 , 253 , new Point(32, 124) );
	}

	@Override
	public TextureData getBackgroundSplashTextureData() {
		// The two ints equal the full 320 by 480 layout this asset set is built for.
		return new TextureData(320 , 480 );
	}

	@Override
	public TextureData getPlayBtnNewGameSceneTextureData() {
		return new TextureData(88,40, new Point(27,335));
	}

	@Override
	public TextureData getSoundOnBtnTextureData() {
		return new TextureData(67, 30 , new Point(257 , 7));
	}

	@Override
	public TextureData getGooglePlusBtnTextureData() {
		return new TextureData(30 , 30,new Point(7,7));
	}

	@Override
	public TextureData getFBBtnTextureData() {
		return new TextureData(30 , 30);
	}

	@Override
	public TextureData getBackBtnTextureData() {
		return new TextureData(88,40,new Point(227,335));
	}

	@Override
	public TextureData getMoreGamesBtnTextureData() {
		return new TextureData(110, 110 , new Point(106,250));
	}

	@Override
	public TextureData getEasyBtnTextureData() {
		return new TextureData(60 , 60,new Point(20,173));
	}

	@Override
	public TextureData getNormalBtnTextureData() {
		return new TextureData(60,60,new Point(90,173));
	}

	@Override
	public TextureData getHardBtnTextureData() {
		return new TextureData(60,60,new Point(160,173));
	}

	@Override
	public TextureData getExtremeBtnTextureData() {
		return new TextureData(60,60,new Point(230,173));
	}

	@Override
	public TextureData getSmallBallBtnTextureData() {
		return new TextureData(60,60,new Point(47,52));
	}

	@Override
	public TextureData getMiddleBallBtnTextureData() {
		return new TextureData(60,60,new Point(122,52));
	}

	@Override
	public TextureData getLargeBallBtnTextureData() {
		return new TextureData(60,60,new Point(197,52));
	}

	@Override
	public String getGFXFolder() {
		// The trailing slash lets a file name be appended directly to this folder.
		return "gfx/320X480/";
	}

	@Override
	public TextureData getNewGameBtnTextureData() {
		return new TextureData(85,85,new Point(7,365));
	}

	@Override
	public TextureData getLuckyBtnTextureData() {
		return new TextureData(123 ,40,new Point(187,365) );
	}

	@Override
	public TextureData getBallSplashTextureData() {
		return new TextureData(45 , 45);
	}

	@Override
	public TextureData getShowAgainBtnTextureData() {
		 return new TextureData(88, 40 ,new Point(200,335) );
	}

	@Override
	public TextureData getRateBtnTextureData() {
		 return new TextureData(110,110 , new Point(20,140));
	}

	@Override
	public TextureData getLaterBtnTextureData() {
		 return new TextureData(110,110 , new Point(210,140));
	}

	@Override
	public TextureData getYesBtnTextureData() {		
		return new TextureData(85,85, new Point(20,335) );
	}

	@Override
	public TextureData getNoBtnTextureData() {
		return new TextureData(85,85, new Point(220,335));
	}

	@Override
	public TextureData getPlayBtnInstructionsSceneTextureData() {
		return new TextureData(88,40, new Point(20,335));
	}
	
	@Override
	public TextureData getFireBallPosition(GameType pGameType) {
		// pGameType is ignored, so every game type gets the same value. The two ints are zero, and
		// the Point carries the data.
		return new TextureData(0 , 0 , new Point(360,360)) ;
	}

	@Override
	public int getMinFireSpeedClassicGame() {
		// Classic play uses 400 here and 120 for the power-level speed. Levels play uses the lower
		// 350 and 60. All four are plain constants for this asset set.
		return 400;
	}

	@Override
	public int getPowerLevelSpeedClassicGame() {
		return 120;
	}

	@Override
	public int getMinFireSpeedLevelsGame() {
		return 350;
	}

	@Override
	public int getPowerLevelSpeedLevelsGame() {
		return 60;
	}

	@Override
	public Vector2 getFeerverCenter() {
		// The x coordinate equals getFeerverRadius, 133.
		return new Vector2(133 , 33);
	}

	@Override
	public int getFeerverRadius() {
		return 133;
	}

	@Override
	public int  getNumOfCalls(BallSize pBallSize){
		// Starts at 10, and MEDIUM keeps it through its empty case. SMALL gets 11 and LARGE gets
		// 9. Any BallSize constant not listed also gets 10, and a null argument throws
		// NullPointerException from the enum switch. Both radius methods depend on this count.
		int num = 10;
		switch(pBallSize){
		case SMALL: num = 11; break;
		case MEDIUM: break;
		case LARGE: num = 9; break;
		}
		return num ;
	}

	@Override
	public float getRadius(BallSize pBallSize) {
		Device.getInstance();
		// Splits the screen width into 2n+1 radii, with n taken from getNumOfCalls. Casting to
		// float first avoids integer division. Taking off 0.1 makes (2n+1) radii add up to the
		// width minus 0.1·(2n+1), just under the width. Example with a width of 320 and SMALL: n =
		// 11, 320 / 23 ≈ 13.91, minus 0.1 ≈ 13.81.
		return ((float)Device.getSceenWidth() / ((getNumOfCalls(pBallSize) * 2) + 1)) -0.1f;
	}

	@Override
	public int getNumOfRowsToInit(BallSize pBallSize) {
		// Starts at 4, which MEDIUM and LARGE keep, and SMALL gets 5. The default branch with 10
		// runs only for a BallSize constant other than those three. A null argument throws
		// NullPointerException.
		int retNumOrRows = 4 ;
		switch(pBallSize){
		case SMALL: retNumOrRows = 5; break;
		case MEDIUM: break;
		case LARGE: break;
		default: retNumOrRows = 10; break;
		}
		return retNumOrRows ;
	}

	@Override
	public float getRadiusForLevel() {
		Device.getInstance();
		// The divisor has no +1, unlike in getRadius, so n diameters span the width.
		// getLevelBallSize gives SMALL, so n = 11. With a width of 320: 320 / 22 ≈ 14.55, minus
		// 0.1 ≈ 14.45. That is a little larger than the classic SMALL radius.
		return ( (float) Device.getSceenWidth() / (getNumOfCalls(getLevelBallSize()) * 2) ) -0.1f;
	}

	@Override
	public int getNumOfRowsInLevel(int level){
		// The level argument is ignored, so every level reports 11 rows.
		return 11;
	}

	@Override
	public TextureData getRoofTextureData() {
		return new TextureData(308, 7, new Point(6,0));
	}

	@Override
	public BallSize getLevelBallSize() {
		// Feeds getRadiusForLevel, so changing it changes the level ball radius.
		return BallSize.SMALL;
	}

	@Override
	public TextureData getBulletTextureData() {
		return new TextureData(30, 30);
	}

	@Override
	public TextureData getLevelIconData() {
		return new TextureData(50,50);
	}

	@Override
	public TextureData getReplayLevelTextureData() {
		return new TextureData(70,70,new Point(-12,336));
	}

	@Override
	public TextureData getNextLevelTextureData() {
		return new TextureData(70,70,new Point(246,336));
	}

	@Override
	public TextureData getLevelCompletedTextureData() {
		return new TextureData(270,40,new Point(25,90));
	}

	@Override
	public TextureData getLevelFailedTextureData() {
		return new TextureData(185,40,new Point(67,90));
	}

	@Override
	public TextureData getTrofyTextureData() {
		return new TextureData(55,55,new Point(126,150));
	}


	@Override
	public TextureData getClassicTextureData() {
		return new TextureData(153,50,new Point(84,161));
	}

	@Override
	public TextureData getLevelsTextureData() {
		return new TextureData(152,70,new Point(84,120));
	}

	@Override
	public TextureData getHowToPlayTextureData() {
		return new TextureData(175,47,new Point(70,321));
	}

	@Override
	public TextureData getMoreGamesMainMenuTextureData() {
		return new TextureData(152,70,new Point(94,221));
	}

	@Override
	public TextureData getSliderOffset() {
		return new TextureData(26,38);
	}

	@Override
	public TextureData getLevelIconNumOffset() {
		return new TextureData(18,5);
	}

	@Override
	public int getLelevIconNumberFontSize() {
		return 12;
	}

	@Override
	public TextureData getTroofyTextOffset(int level) {
		
		// Chooses the first int by the number of digits in the level: 7 gives 24, 42 gives 22, 500
		// gives 18, and 999 or more gives 14. The second int stays 8. Zero and negative levels
		// fall into the first branch.
		if( level < 10 ){
			return new TextureData(24,8);
		}
		else if( level >= 10 && level < 100){
			return new TextureData(22,8);
		}
		else if( level >= 100 && level < 999){
			return new TextureData(18,8);
		}
		else{
			return new TextureData(14,8);
		}
		
	}

	@Override
	public TextureData getLuckyLevelsBtnTextureData() {
		return new TextureData(60,60,new Point(126,336));
	}

	@Override
	public float getMatrixUILevelOffSet() {
		// Returns 4 here, while the 480x800 set returns 0.
		return 4 ;
	}

	@Override
	public TextureData getPowerTipTextureData() {
		return new TextureData(175,175,new Point(70,150));
	}

	@Override
	public TextureData getShareTextureData() {
		return new TextureData(50,50,new Point(7,7));
	}

	@Override
	public TextureData getInHouseAdTextureData() {
		return new TextureData(253,253,new Point(32,124));
	}

	@Override
	public TextureData getXTextureData() {
		return new TextureData(30 , 30,new Point(270,110));
	}

	@Override
	public TextureData getFingerTextureData() {
		return new TextureData(2048 , 512,new Point(320,287));
	}

	@Override
	public TextureData getFingerFinalPositionData() {
		return new TextureData(0 , 0,new Point(127, 167));
	}

	@Override
	public TextureData getTapAndHoldTextureData() {
		return new TextureData(60 , 68,new Point(87, 221));
	}

	@Override
	public TextureData getPowerBarSignTextureData() {
		return new TextureData(70 , 58,new Point(117, 281));
	}

	@Override
	public TextureData getPowerShootSignTextureData() {
		return new TextureData(60 , 67,new Point(87, 221));
	}

	@Override
	public TextureData getInstrutionsFirePoint() {
		return new TextureData(0, 0,new Point(178,100));
	}

	@Override
	public TextureData getSwapInstructionsData() {
		return new TextureData(120, 66,new Point(100,330));
	}

	@Override
	public float getYOffset() {
		return 0;
	}

	@Override
	public TextureData getWorningLineData() {
		return new TextureData(308, 3,new Point(7,335));
	}

	@Override
	public TextureData getRacoonTexture1Data() {
		return new TextureData(1024, 1024,new Point(10,320));
	}

	@Override
	public TextureData getRacoonTexture2Data() {
		return new TextureData(1024, 1024,new Point(10,320));
	}

	@Override
	public TextureData getRacoonTextureRateUsScene() {
		return new TextureData(0 , 0,new Point(42,260));
	}

	@Override
	public TextureData getColorBlindTextureData() {
		return new TextureData(217, 50, new Point(0 ,380));
	}

	@Override
	public TextureData getColorBlindPopUp() {
		return new TextureData( 350 , 240 , new Point(-15,120));
	}

	@Override
	public TextureData getColorBlindPopUpX() {
		return new TextureData(45, 50, new Point(265, 105));
	}

	@Override
	public TextureData getColorBlindPopUpBubbles() {
		return new TextureData(551, 45, new Point(55, 210));
	}
	
	@Override
	public TextureData getColorBlindPopUpOnOff() {
		return new TextureData(160, 133, new Point(120, 273));
	}

	@Override
	public TextureData getMusicOnOff() {
		return new TextureData(79,50,new Point(230,0));
	}

	@Override
	public TextureData getSoundOnOff() {
		return new TextureData(79,50,new Point(270,0));
	}

	@Override
	public int GetAllowedMisses(GameMode pGameMode, BallSize pBallSize) {
		// Both ignore their arguments and return 0.
		return 0;
	}

	@Override
	public int GetNumOfRowsToInitClassicGame(BallSize pBallSize) {
		return 0;
	}

	@Override
	public TextureData getFingerData() {
		return new TextureData(183, 430, new Point(70, 240));
	}

	@Override
	public TextureData getNextBtnSliderTextureData() {
		return new TextureData(55,55,new Point(246,346));
	}

	@Override
	public TextureData getPrevBtnSliderTextureData() {
		return new TextureData(55,55,new Point(7,346));
	}

}
