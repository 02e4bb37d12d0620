/*
 * Supplies, for one screen size class, the size and screen position of each piece of art, plus the
 * numbers that tune shooting and grid layout. ResourcesManager.getTextureDataProvider asks a
 * factory for the one matching Device.getScreenSize. The grid, aim line, characters and resource
 * loader then read from it. Most getters return a TextureData, and each caller decides whether it
 * uses the width, the height or the position. Several take a ball size, game type, mode or level,
 * so one provider answers for every variant.
 */
package com.belvolin.sys;

import com.badlogic.gdx.math.Vector2;
import com.selvanor.bl.general.data.BallSize;
import com.selvanor.bl.general.data.GameMode;
import com.selvanor.bl.general.data.GameType;

/**
 * Sizes, positions and tuning numbers of one screen size class.
 */
public interface ITexturesDataProvider {

	TextureData getSplashTextureData();

	TextureData getBackgroundSplashTextureData();

	TextureData getPlayBtnNewGameSceneTextureData();

	TextureData getSoundOnBtnTextureData();

	TextureData getGooglePlusBtnTextureData();

	TextureData getFBBtnTextureData();

	TextureData getBackBtnTextureData();

	TextureData getMoreGamesBtnTextureData();

	TextureData getEasyBtnTextureData();

	TextureData getNormalBtnTextureData();

	TextureData getHardBtnTextureData();

	TextureData getExtremeBtnTextureData();

	TextureData getSmallBallBtnTextureData();

	TextureData getMiddleBallBtnTextureData();

	TextureData getLargeBallBtnTextureData();

	/**
	 * ResourcesManager appends each image and sound file name straight onto this string with
	 * nothing between, so any folder separator has to be part of the returned value.
	 */
	String getGFXFolder();

	TextureData getNewGameBtnTextureData();

	TextureData getLuckyBtnTextureData();

	TextureData getBallSplashTextureData();

	TextureData getShowAgainBtnTextureData();

	TextureData getRateBtnTextureData();

	TextureData getLaterBtnTextureData();

	TextureData getYesBtnTextureData();

	TextureData getNoBtnTextureData();

	TextureData getPlayBtnInstructionsSceneTextureData();

	TextureData getFireBallPosition(GameType pGameType);

	int getMinFireSpeedClassicGame();

	int getPowerLevelSpeedClassicGame();

	int getMinFireSpeedLevelsGame();

	int getPowerLevelSpeedLevelsGame();

	Vector2 getFeerverCenter();

	int getFeerverRadius();

	int getNumOfCalls(BallSize pBallSize);

	float getRadius(BallSize pBallSize);

	int getNumOfRowsToInit(BallSize pBallSize);

	float getRadiusForLevel();

	int getNumOfRowsInLevel(int level);

	/**
	 * LevelsUIMatrix adds this texture's y position and height to getMatrixUILevelOffSet to find
	 * the top of grid row 0.
	 */
	TextureData getRoofTextureData();

	BallSize getLevelBallSize();

	TextureData getBulletTextureData();

	TextureData getLevelIconData();

	TextureData getReplayLevelTextureData();

	TextureData getNextLevelTextureData();

	TextureData getLevelCompletedTextureData();

	TextureData getLevelFailedTextureData();

	TextureData getTrofyTextureData();

	TextureData getClassicTextureData();

	TextureData getLevelsTextureData();

	TextureData getHowToPlayTextureData();

	TextureData getMoreGamesMainMenuTextureData();

	TextureData getSliderOffset();

	TextureData getLevelIconNumOffset();

	/**
	 * Read once, when ResourcesManager.loadResources builds the level icon font.
	 */
	int getLelevIconNumberFontSize();

	TextureData getTroofyTextOffset(int level);

	TextureData getLuckyLevelsBtnTextureData();

	float getMatrixUILevelOffSet();

	TextureData getPowerTipTextureData();

	TextureData getShareTextureData();

	TextureData getInHouseAdTextureData();

	TextureData getXTextureData();

	TextureData getFingerTextureData();

	TextureData getFingerFinalPositionData();

	TextureData getTapAndHoldTextureData();

	TextureData getPowerBarSignTextureData();

	TextureData getPowerShootSignTextureData();

	TextureData getInstrutionsFirePoint();

	TextureData getSwapInstructionsData();

	float getYOffset();

	TextureData getWorningLineData();

	/**
	 * Burunduk takes only the x and y of this value as its start position; Racoon does the same
	 * with getRacoonTexture2Data.
	 */
	TextureData getRacoonTexture1Data();

	TextureData getRacoonTexture2Data();

	TextureData getRacoonTextureRateUsScene();

	TextureData getColorBlindTextureData();

	TextureData getColorBlindPopUp();

	TextureData getColorBlindPopUpX();

	TextureData getColorBlindPopUpBubbles();

	TextureData getColorBlindPopUpOnOff();

	TextureData getMusicOnOff();

	TextureData getSoundOnOff();

	int GetAllowedMisses(GameMode pGameMode, BallSize pBallSize);

	int GetNumOfRowsToInitClassicGame(BallSize pBallSize);

	/**
	 * AimLine places its finger sprite at this value's position.
	 */
	TextureData getFingerData();

	TextureData getNextBtnSliderTextureData();

	TextureData getPrevBtnSliderTextureData();
}
