/*
 * Supplies fixed layout and gameplay numbers for a 240x320 screen through ITexturesDataProvider:
 * sprite and button sizes and positions, the graphics folder, fire speeds and ball grid counts.
 * Almost every TextureData method builds a new object from constants on each call, so callers
 * never share an instance. Ball counts per row and starting row counts depend on BallSize. The two
 * radius methods derive a ball radius from the device screen width and those counts. The class has
 * no fields, so call order does not matter.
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

public class TexturesDataProvider240x320 implements ITexturesDataProvider{

	@Override
	public TextureData getSplashTextureData() {
		// TextureData takes two dimensions and, when given, a Point that callers read back through
		// getPosX and getPosY.
		return new TextureData(192, 192, new Point(24, 74));
	}

	@Override
	public TextureData getBackgroundSplashTextureData() {
		return new TextureData(240, 320);
	}

	@Override
	public TextureData getPlayBtnNewGameSceneTextureData() {
		return new TextureData(90, 90, new Point(10, 224));
	}

	@Override
	public TextureData getSoundOnBtnTextureData() {
		return new TextureData (67, 30, new Point(180, 5));
	}

	@Override
	public TextureData getGooglePlusBtnTextureData() {
		return new TextureData(25, 25, new Point(6, 5));
	}

	@Override
	public TextureData getFBBtnTextureData() {
		return new TextureData(70,69);
	}

	@Override
	public TextureData getBackBtnTextureData() {
		return new TextureData(77, 35, new Point(160, 224));
	}

	@Override
	public TextureData getMoreGamesBtnTextureData() {
		return new TextureData(70, 70, new Point(76, 130));
	}

	@Override
	public TextureData getEasyBtnTextureData() {
		return new TextureData(48, 48, new Point(15, 106));
	}

	@Override
	public TextureData getNormalBtnTextureData() {
		return new TextureData(48, 48, new Point(68, 106));
	}

	@Override
	public TextureData getHardBtnTextureData() {
		return new TextureData(48, 48, new Point(120, 106));
	}

	@Override
	public TextureData getExtremeBtnTextureData() {
		return new TextureData(48, 48, new Point(173, 106));
	}

	@Override
	public TextureData getSmallBallBtnTextureData() {
		return new TextureData(48, 48, new Point(35, 32));
	}

	@Override
	public TextureData getMiddleBallBtnTextureData() {
		return new TextureData(48, 48, new Point(92, 32));
	}

	@Override
	public TextureData getLargeBallBtnTextureData() {
		return new TextureData(48, 48, new Point(148, 32));
	}

	@Override
	public String getGFXFolder() {
		// The trailing slash lets a file name be appended directly.
		return "gfx/240X320/";
	}

	@Override
	public TextureData getNewGameBtnTextureData() {
		return new TextureData(77, 35, new Point(5, 244));
	}

	@Override
	public TextureData getLuckyBtnTextureData() {
		return new TextureData(108, 35, new Point(125, 244));
	}

	@Override
	public TextureData getBallSplashTextureData() {
		return new TextureData(45, 45);
	}

	@Override
	public TextureData getShowAgainBtnTextureData() {
		return new TextureData(77, 35, new Point(150, 200));
	}

	@Override
	public TextureData getRateBtnTextureData() {
		return new TextureData(77, 35, new Point(20, 125));
	}

	@Override
	public TextureData getLaterBtnTextureData() {
		return new TextureData(77, 35, new Point(150, 125));
	}

	@Override
	public TextureData getYesBtnTextureData() {
		return new TextureData(70, 70, new Point(20, 200));
	}

	@Override
	public TextureData getNoBtnTextureData() {
		return new TextureData(70, 70, new Point(150, 200));
	}

	@Override
	public TextureData getPlayBtnInstructionsSceneTextureData() {
		return new TextureData(77, 35, new Point(20, 200));
	}

	@Override
	public TextureData getFireBallPosition(GameType pGameType) {			
		// The game type is ignored, so every game type gets the same point, and its zero
		// dimensions are never used for drawing size.
		return new TextureData(0, 0, new Point (230, 230));
	}

	@Override
	public int getMinFireSpeedClassicGame() {
		return 250;
	}

	@Override
	public int getPowerLevelSpeedClassicGame() {				
		return 65;
	}

	@Override
	public int getMinFireSpeedLevelsGame() {		
		return 250;
	}

	@Override
	public int getPowerLevelSpeedLevelsGame() {
		return 30;
	}

	@Override
	public Vector2 getFeerverCenter() {
		return new Vector2(120, 16);
	}

	@Override
	public int getFeerverRadius() {
		return 120;
	}

	@Override
	public int getNumOfCalls(BallSize pBallSize) {
		// MEDIUM and any constant other than SMALL or LARGE keep the default of 10. SMALL gets 11
		// and LARGE gets 9. getRadius and getRadiusForLevel divide the screen width by these
		// counts.
		int numOfCalls = 10;

		switch (pBallSize) {
		case SMALL:
			numOfCalls = 11;
			break;

		case LARGE:
			numOfCalls = 9;
			break;
		default:
			break;
		}

		return numOfCalls;
	}

	@Override
	public int getNumOfRowsToInit(BallSize pBallSize) {		
		// MEDIUM and LARGE fall through their empty cases and keep 4. SMALL gets 5, and only a
		// constant matching none of the three cases reaches the default of 10.
		int numOfRows = 4;
		
		switch (pBallSize) {
		case SMALL:
			numOfRows = 5;
			break;

		case MEDIUM:
			break;

		case LARGE:
			break;
		default:
			numOfRows = 10;
			break;
		}

		return numOfRows;
	}

	@Override
	public float getRadius(BallSize pBallSize) {
		Device.getInstance();
		// The cast applies to the width before dividing, so the division is done in float. For
		// example, a width of 240 with SMALL (11 per row) gives 240 / 23 ≈ 10.435, minus 0.1 ≈
		// 10.335.
		return (float) Device.getSceenWidth() / (2 * (getNumOfCalls(pBallSize)) + 1) - 0.1f;
	}

	@Override
	public float getRadiusForLevel() {
		Device.getInstance();
		// This uses 2n without the extra 1 in getRadius, so level balls come out slightly larger.
		// With a width of 240 and the SMALL level size, 240 / 22 ≈ 10.909 minus 0.1 ≈ 10.809.
		return (float) Device.getSceenWidth() / (2 * (getNumOfCalls(getLevelBallSize()))) - 0.1f;
	}

	@Override
	public int getNumOfRowsInLevel(int pLevel) {		
		// Every level gets 10 rows, whatever number is passed.
		return 10;
	}

	@Override
	public TextureData getRoofTextureData() {
		return new TextureData(230, 6, new Point(5, 0));
	}

	@Override
	public BallSize getLevelBallSize() {
		// Also fixes the row count getRadiusForLevel uses, through getNumOfCalls.
		return BallSize.SMALL;
	}

	@Override
	public TextureData getBulletTextureData() {
		return new TextureData(20, 20);
	}

	@Override
	public TextureData getLevelIconData() {
		return new TextureData(38, 38);
	}

	@Override
	public TextureData getReplayLevelTextureData() {
		// The negative x places the sprite partly past the left edge.
		return new TextureData(49, 49, new Point(-10, 225));
	}

	@Override
	public TextureData getNextLevelTextureData() {
		return new TextureData(49, 49, new Point(185, 225));
	}

	@Override
	public TextureData getLevelCompletedTextureData() {
		return new TextureData(200, 30, new Point(20, 60));
	}	

	@Override
	public TextureData getLevelFailedTextureData() {
		return new TextureData(139, 30, new Point(40, 60));
	}

	@Override
	public TextureData getTrofyTextureData() {
		return new TextureData(50, 50, new Point(95, 100));
	}

	@Override
	public TextureData getClassicTextureData() {
		return new TextureData(153, 50, new Point(44, 104));
	}

	@Override
	public TextureData getLevelsTextureData() {
		return new TextureData(120, 55, new Point(80, 85));
	}

	@Override
	public TextureData getHowToPlayTextureData() {
		return new TextureData(115, 31, new Point(44, 204));
	}

	@Override
	public TextureData getMoreGamesMainMenuTextureData() {
		return new TextureData(120, 55, new Point(90, 160));
	}

	@Override
	public TextureData getSliderOffset() {		
		return new TextureData(20, 25);
	}

	@Override
	public TextureData getLevelIconNumOffset() {		
		return new TextureData(12, 2);
	}

	@Override
	public int getLelevIconNumberFontSize() {		
		return 12;
	}

	@Override
	public TextureData getTroofyTextOffset(int pLevelNum) {
		// The offset depends on how many digits the level number has. Values below 10, including
		// negatives, give 21; 10 to 99 give 19; 100 up to but not including 999 give 15;
		// everything else gives 12. For example, level 42 yields (19, 6) and level 5 yields (21,
		// 6).
		return pLevelNum < 10 ?  
				new TextureData(21, 6) :
					((pLevelNum) >= 10 && (pLevelNum) < 100) ? 
							new TextureData(19, 6) : 
								((pLevelNum) >= 100 && (pLevelNum) < 999) ? 
										new TextureData(15, 6) : new TextureData(12, 6);
	}

	@Override
	public TextureData getLuckyLevelsBtnTextureData() {
		return new TextureData(48, 48, new Point(95, 224));
	}

	@Override
	public float getMatrixUILevelOffSet() {
		// No extra vertical shift is applied at this screen size.
		return 0;
	}

	@Override
	public TextureData getPowerTipTextureData() {
		return new TextureData(115, 115, new Point(63, 100));
	}
	
	@Override
	public TextureData getShareTextureData() {	
		return new TextureData(30, 30, new Point(6, 5));
	}

	@Override
	public TextureData getInHouseAdTextureData() {		
		// Same size and position as the splash texture.
		return new TextureData(192, 192, new Point(24, 74));
	}

	@Override
	public TextureData getXTextureData() {
		return new TextureData(25, 25, new Point(206, 62));
	}

	@Override
	public TextureData getFingerTextureData() {	
		// Much larger than the 240x320 screen. The Point places it partly off-screen.
		return new TextureData(2048, 512, new Point(240, 192));
	}

	@Override
	public TextureData getFingerFinalPositionData() {
		// Only the position is meaningful; the dimensions are zero.
		return new TextureData(0, 0, new Point(95, 112));
	}

	@Override
	public TextureData getTapAndHoldTextureData() {
		
		return new TextureData(45, 51, new Point(65, 158));
	}

	@Override
	public TextureData getPowerBarSignTextureData() {	
		return new TextureData(60, 50, new Point(80, 180));
	}

	@Override
	public TextureData getPowerShootSignTextureData() {
		return new TextureData(45, 50, new Point(65, 148));
	}

	@Override
	public TextureData getInstrutionsFirePoint() {

		return new TextureData(0, 0, new Point(129, 100));
	}

	@Override
	public TextureData getSwapInstructionsData() {				
		return new TextureData(100, 55, new Point(70, 200));
	}
	
	@Override
	public float getYOffset() {		
		// Zero means no global vertical shift at this resolution.
		return 0;
	}

	@Override
	public TextureData getWorningLineData() {		
		return new TextureData(230, 3, new Point(5, 225));
	}

	@Override
	public TextureData getRacoonTexture1Data() {		
		return new TextureData(512, 512, new Point(-10, 200));
	}

	@Override
	public TextureData getRacoonTexture2Data() {		
		return new TextureData(512, 512, new Point(-10, 200));
	}

	@Override
	public TextureData getRacoonTextureRateUsScene() {		
		// RateUsScene reads only this point, (32, 178), to place its character.
		return new TextureData(0, 0, new Point(32, 178));
	}

	@Override
	public TextureData getColorBlindTextureData() {
		return new TextureData(217, 50, new Point(5, 240));
	}

	@Override
	public TextureData getColorBlindPopUp() {
		return new TextureData(280, 192, new Point(-15, 80));
	}

	@Override
	public TextureData getColorBlindPopUpX() {
		return new TextureData(41, 45, new Point(200, 70));
	}

	@Override
	public TextureData getColorBlindPopUpBubbles() {		
		return new TextureData(270, 22, new Point(50, 150));
	}

	@Override
	public TextureData getColorBlindPopUpOnOff() {		
		return new TextureData(120, 100, new Point(90, 205));
	}

	@Override
	public TextureData getMusicOnOff() {
		return new TextureData(56, 35, new Point(173, 0));
	}

	@Override
	public TextureData getSoundOnOff() {
		return new TextureData(56, 35, new Point(203, 0));
	}

	@Override
	public int GetAllowedMisses(GameMode pGameMode, BallSize pBallSize) {		
		// Returns 0 for every game mode and ball size.
		return 0;
	}

	@Override
	public int GetNumOfRowsToInitClassicGame(BallSize pBallSize) {		
		// Returns 0 for every ball size, unlike getNumOfRowsToInit.
		return 0;
	}

	@Override
	public TextureData getFingerData() {

		return new TextureData(140, 330, new Point(60, 160));
	}

	@Override
	public TextureData getNextBtnSliderTextureData() {
		// Placed at the right edge, mirroring the previous button at x = 5.
		return new TextureData(40,40, new Point(185, 230));
	}

	@Override
	public TextureData getPrevBtnSliderTextureData() {
		return new TextureData(40,40, new Point(5, 230));
	}

}
