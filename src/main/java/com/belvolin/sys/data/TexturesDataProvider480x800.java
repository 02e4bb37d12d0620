/*
 * Supplies the fixed layout and tuning numbers for the 480 by 800 asset set: sprite sizes and
 * screen points wrapped in TextureData, the graphics folder, firing speeds and ball-grid counts.
 * Most getters return constants, and each call builds a new object. Classic-game firing speeds are
 * chosen at call time from Device.isStrongDevice, while the levels-game speeds are fixed. The ball
 * radius methods read the screen width from Device and divide it using getNumOfCalls.
 * getRadiusForLevel takes its ball size from getLevelBallSize, which is MEDIUM here. The class
 * keeps no fields, so the only outside state it reads is what Device reports.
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

public class TexturesDataProvider480x800 implements ITexturesDataProvider{
	
	@Override
	public TextureData getSplashTextureData() {
		// Returns the same numbers as getInHouseAdTextureData, and its Point matches
		// getColorBlindPopUp. Edit them together if they should stay aligned.
		return new TextureData(384 , 384 , new Point(48, 208));
	}

	@Override
	public TextureData getBackgroundSplashTextureData() {
		// The two ints equal the full 480 by 800 layout of this asset set.
		return new TextureData(480 , 800 );
	}

	@Override
	public TextureData getPlayBtnNewGameSceneTextureData() {
		return new TextureData(150,150, new Point(40,560));
	}

	@Override
	public TextureData getSoundOnBtnTextureData() {
		return new TextureData(60, 60 , new Point(400 , 12));
	}

	@Override
	public TextureData getGooglePlusBtnTextureData() {
		return new TextureData(50 , 49, new Point(12,12));
	}

	@Override
	public TextureData getFBBtnTextureData() {
		return new TextureData(70 , 69 );
	}

	@Override
	public TextureData getBackBtnTextureData() {
		return new TextureData(150,150,new Point(340,560));
	}

	@Override
	public TextureData getMoreGamesBtnTextureData() {
		return new TextureData(150, 150, new Point(160,450));
	}

	@Override
	public TextureData getEasyBtnTextureData() {
		return new TextureData(100 ,100, new Point(30,280));
	}

	@Override
	public TextureData getNormalBtnTextureData() {
		return new TextureData(100,100,new Point(135,280));
	}

	@Override
	public TextureData getHardBtnTextureData() {
		return new TextureData(100,100,new Point(240,280));
	}

	@Override
	public TextureData getExtremeBtnTextureData() {
		return new TextureData(100,100,new Point(345,280));
	}

	@Override
	public TextureData getSmallBallBtnTextureData() {
		return new TextureData(100,100,new Point(70,60));
	}

	@Override
	public TextureData getMiddleBallBtnTextureData() {
		return new TextureData(100,100,new Point(183,60));
	}

	@Override
	public TextureData getLargeBallBtnTextureData() {
		return new TextureData(100,100,new Point(296,60));
	}

	@Override
	public String getGFXFolder() {
		// The trailing slash lets a file name be appended directly to this folder.
		return "gfx/480X800/";
	}

	@Override
	public TextureData getNewGameBtnTextureData() {
		return new TextureData(100,100,new Point(10,580));
	}

	@Override
	public TextureData getLuckyBtnTextureData() {
		return new TextureData(100 , 100,new Point(310,580) );
	}

	@Override
	public TextureData getBallSplashTextureData() {
		return new TextureData(150 , 150);
	}

	@Override
	public TextureData getShowAgainBtnTextureData() {
		return new TextureData(150, 150 ,new Point(320,560) );
	}

	@Override
	public TextureData getRateBtnTextureData() {
		return new TextureData(150,150 , new Point(70,240));
	}

	@Override
	public TextureData getLaterBtnTextureData() {
		return new TextureData(150,150 , new Point(300,240));
	}

	@Override
	public TextureData getYesBtnTextureData() {
		return new TextureData(100,100, new Point(20,560) );
	}

	@Override
	public TextureData getNoBtnTextureData() {
		return new TextureData(100,100, new Point(340,560));
	}

	@Override
	public TextureData getPlayBtnInstructionsSceneTextureData() {
		return new TextureData(110,50, new Point(40,560));
	}
	@Override
	public TextureData getFireBallPosition(GameType pGameType) {
		// pGameType is ignored. The two ints are zero, and the Point carries the data.
		return new TextureData(0 , 0 , new Point(580,580)) ;
	}

	@Override
	public int getMinFireSpeedClassicGame() {
		Device.getInstance();
		// Strong devices get 600 and others get 350. The check runs on each call, so the result
		// follows whatever Device reports at that moment.
		return (Device.isStrongDevice()) ? 600 : 350;
	}

	@Override
	public int getPowerLevelSpeedClassicGame() {
		Device.getInstance();
		// Strong devices get 150 for the power-level speed and others get 110, decided the same
		// way as the minimum speed.
		return (Device.isStrongDevice()) ? 150 : 110 ;
	}

	@Override
	public int getMinFireSpeedLevelsGame() {
		Device.getInstance();
		// Device.getInstance() runs, but the result is always 500 whatever the device strength.
		// The power-level speed below is likewise always 150.
		return 500;
	}

	@Override
	public int getPowerLevelSpeedLevelsGame() {
		Device.getInstance();
		return 150 ;
	}

	@Override
	public int  getNumOfCalls(BallSize pBallSize){
		// Starts at 10, which LARGE keeps. SMALL gets 14 and MEDIUM gets 11. A BallSize constant
		// not listed also gets 10, and null throws NullPointerException from the enum switch.
		int num = 10;
		switch(pBallSize){
		case SMALL: num = 14; break;
		case MEDIUM: num = 11; break;
		case LARGE: break;
		}
		return num ;
	}

	@Override
	public int getNumOfRowsToInit(BallSize pBallSize) {
		// Smaller balls start with more rows: SMALL 9, MEDIUM 8, LARGE 7. Any other constant keeps
		// the starting 10, and null throws NullPointerException.
		int retNumOrRows = 10 ;
		switch(pBallSize){
		case SMALL: retNumOrRows = 9; break;
		case MEDIUM: retNumOrRows = 8; break;
		case LARGE: retNumOrRows = 7; break;
		}
		return retNumOrRows ;
	}
	
	@Override
	public float getRadius(BallSize pBallSize) {
		Device.getInstance();
		// Uses the same formula as the 320x480 set: width / (2n+1) - 0.1. Example with a width of
		// 480 and MEDIUM: n = 11, 480 / 23 ≈ 20.87, minus 0.1 ≈ 20.77. For SMALL, n = 14, 480 / 29
		// ≈ 16.55, giving ≈ 16.45.
		return ((float)Device.getSceenWidth() / ((getNumOfCalls(pBallSize) * 2) + 1)) -0.1f;
	}
	
	@Override
	public Vector2 getFeerverCenter() {
		// The x coordinate equals getFeerverRadius, 200.
		return new Vector2(200 , 50);
	}

	@Override
	public int getFeerverRadius() {
		return 200;
	}

	@Override
	public float getRadiusForLevel() {
		Device.getInstance();
		// No +1 in the divisor. getLevelBallSize gives MEDIUM, so n = 11. With a width of 480: 480
		// / 22 ≈ 21.82, minus 0.1 ≈ 21.72.
		return ( (float) Device.getSceenWidth() /(getNumOfCalls(getLevelBallSize()) * 2) ) -0.1f;
	}

	@Override
	public int getNumOfRowsInLevel(int level) {
		// The level argument is ignored, so every level reports 13 rows.
		return 13;
	}

	@Override
	public TextureData getRoofTextureData() {
		return new TextureData(459 , 12 , new Point(10,0));
	}

	@Override
	public BallSize getLevelBallSize() {
		// Feeds getRadiusForLevel. The 320x480 set uses SMALL here instead.
		return BallSize.MEDIUM;
	}

	@Override
	public TextureData getBulletTextureData() {
		return new TextureData(40,40);
	}

	@Override
	public TextureData getLevelIconData() {
		return new TextureData(76,76);
	}

	@Override
	public TextureData getReplayLevelTextureData() {
		return new TextureData(100,100,new Point(-20,574));
	}

	@Override
	public TextureData getNextLevelTextureData() {
		return new TextureData(100,100,new Point(370,574));
	}

	@Override
	public TextureData getLevelCompletedTextureData() {
		return new TextureData(338,50,new Point(67,150));
	}

	@Override
	public TextureData getLevelFailedTextureData() {
		return new TextureData(231,50,new Point(102,150));
	}

	@Override
	public TextureData getTrofyTextureData() {
		return new TextureData(80,80,new Point(190,250));
	}

	@Override
	public TextureData getClassicTextureData() {
		return new TextureData(250,115,new Point(105,195));
	}

	@Override
	public TextureData getLevelsTextureData() {
		// Returns exactly the same numbers as getClassicTextureData.
		return new TextureData(250,115,new Point(105,195));
	}

	@Override
	public TextureData getHowToPlayTextureData() {
		return new TextureData(270,72,new Point(105,467));
	}

	@Override
	public TextureData getMoreGamesMainMenuTextureData() {
		return new TextureData(250,115,new Point(125,335));
	}

	@Override
	public TextureData getSliderOffset() {
		return new TextureData(40,63);
	}
	
	@Override
	public TextureData getLevelIconNumOffset() {
		return new TextureData(26,7);
	}

	@Override
	public int getLelevIconNumberFontSize() {
		return 20;
	}

	@Override
	public TextureData getTroofyTextOffset(int level) {
		
		// Chooses the first int by the number of digits in the level: 7 gives 36, 42 gives 30, 500
		// gives 24, and 999 or more gives 19. The second int stays 10. Zero and negative levels
		// take the first branch.
		if( level < 10 ){
			return new TextureData(36,10);
		}
		else if( level >= 10 && level < 100){
			return new TextureData(30,10);
		}
		else if( level >= 100 && level < 999){
			return new TextureData(24,10);
		}
		else{
			return new TextureData(19,10);
		}
		
	}

	@Override
	public TextureData getLuckyLevelsBtnTextureData() {
		return new TextureData(100,100,new Point(190,560));
	}

	@Override
	public float getMatrixUILevelOffSet() {
		// Returns 0 here, while the 320x480 set returns 4.
		return 0;
	}

	@Override
	public TextureData getPowerTipTextureData() {
		return new TextureData(210,202,new Point(105,265));
	}

	@Override
	public TextureData getShareTextureData() {
		return new TextureData(50,50,new Point(12,12));
	}

	@Override
	public TextureData getInHouseAdTextureData() {
		return new TextureData(384,384,new Point(48,208));
	}

	@Override
	public TextureData getXTextureData() {
		return new TextureData(50 , 50,new Point(412,185));
	}

	@Override
	public TextureData getFingerTextureData() {
		return new TextureData(2048 , 512,new Point(480,480));
	}

	@Override
	public TextureData getFingerFinalPositionData() {
		return new TextureData(0 , 0,new Point(190, 280));
	}

	@Override
	public TextureData getTapAndHoldTextureData() {
		return new TextureData(100 , 113,new Point(130, 370));
	}

	@Override
	public TextureData getPowerBarSignTextureData() {
		return new TextureData(136 , 113,new Point(145, 420));
	}

	@Override
	public TextureData getPowerShootSignTextureData() {
		return new TextureData(101 , 113,new Point(130, 370));
	}

	@Override
	public TextureData getInstrutionsFirePoint() {
		return new TextureData(0, 0,new Point(267,100));
	}

	@Override
	public TextureData getSwapInstructionsData() {
		return new TextureData(150, 83 ,new Point(165,560));
	}

	@Override
	public float getYOffset() {
		return 0;
	}

	@Override
	public TextureData getWorningLineData() {
		return new TextureData(460, 5,new Point(10,542));
	}

	@Override
	public TextureData getRacoonTexture1Data() {
		return new TextureData(1024, 1024,new Point(50,550));
	}

	@Override
	public TextureData getRacoonTexture2Data() {
		return new TextureData(1024, 1024,new Point(55,545));
	}

	@Override
	public TextureData getRacoonTextureRateUsScene() {
		return new TextureData(0 , 0,new Point(55,465));
	}

	@Override
	public TextureData getColorBlindTextureData() {
		return new TextureData( 400 , 92 ,new Point(-20, 620) );
	}

	@Override
	public TextureData getColorBlindPopUp() {
		// Its Point matches the splash and in-house ad entries, though its size differs.
		return new TextureData( 400 , 274 , new Point(48,208));
	}

	@Override
	public TextureData getColorBlindPopUpX() {
		return new TextureData(63 , 70,new Point(350, 190));
	}

	@Override
	public TextureData getColorBlindPopUpBubbles() {
		return new TextureData(600, 49,new Point(100, 300));
	}

	@Override
	public TextureData getColorBlindPopUpOnOff() {
		return new TextureData(180, 150,new Point(200, 385));
	}

	@Override
	public TextureData getMusicOnOff() {
		return new TextureData(140,88,new Point(380,0));
	}

	@Override
	public TextureData getSoundOnOff() {
		return new TextureData(140,88,new Point(310,0));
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
		return new TextureData(268, 630, new Point(106,400));
	}

	@Override
	public TextureData getNextBtnSliderTextureData() {
		return new TextureData(80,80,new Point(370,560));
	}

	@Override
	public TextureData getPrevBtnSliderTextureData() {
		return new TextureData(80,80,new Point(10,560));
	}

}
