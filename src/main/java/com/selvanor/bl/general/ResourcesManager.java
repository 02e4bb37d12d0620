/*
 * Keeps one shared instance holding the engine, activity, camera and vertex buffer manager, plus
 * every image region, the level icon font and the sounds. prepareManager has to run first, because
 * loadResources and Settings both reach the activity stored there. loadResources then fills the
 * public fields one by one, resolving each file name against the folder of the provider for the
 * device's screen size. Other classes read the fields directly, so any field read before loading
 * finishes is still null.
 */
package com.selvanor.bl.general;

import android.graphics.Typeface;

import com.belvolin.sys.ITexturesDataProvider;
import com.belvolin.sys.data.TextureDataProviderFactory;
import com.selvanor.main.GameActivity;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Singleton that holds the engine objects and every texture region, font and sound of the game,
 * loaded from the art folder of the device's screen size.
 */
public class ResourcesManager {

	/**
	 * Created eagerly when the class loads, so getInstance always returns this same object and
	 * never null.
	 */
	private static final ResourcesManager INSTANCE = new ResourcesManager();

	/**
	 * Filled by prepareManager; null until it runs.
	 */
	public Engine engine;
	public GameActivity activity;
	public Camera camera;
	public VertexBufferObjectManager vbom;

	// Backgrounds
	public TextureRegion mainMenuBackgroundRegion;
	public TextureRegion levelsBackgroundRegion;
	public TextureRegion gameBackgroundSplashTextureRegion;
	public TextureRegion gameAllLevelsWinBackgroundRegion;
	public TextureRegion exitBgTextureRegion;
	public TextureRegion rateUsBgRegion;

	// Main menu
	public TextureRegion ShareBtnTextureRegion;
	public TextureRegion moreGamesMainMenuBtnRegion;
	public TextureRegion levelsBtnRegion;
	/**
	 * Two-column strips: one tile per column, chosen by tile index.
	 */
	public TiledTextureRegion musicOnOffTextureRegion;
	public TiledTextureRegion soundsOnOffTextureRegion;
	public TiledTextureRegion colorBlindOnOffTextureRegion;
	public TextureRegion ColorBlindPopUpRegion;
	public TextureRegion ColorBlindPopUpXRegion;
	public TiledTextureRegion ColorBlindPopUpBubblesRegion;
	public TiledTextureRegion ColorBlindPopUpOnOffBtnRegion;

	// Exit and rate-us
	public TextureRegion YesBtnTextureRegion;
	public TextureRegion NoBtnTextureRegion;
	public TextureRegion MoreGamesBtnTextureRegion;
	public TextureRegion inHouseAddBtnRegion;
	public TextureRegion xBtnRegion;
	public TextureRegion rateBtnTextureRegion;
	public TextureRegion laterBtnTextureRegion;

	// Level select
	public TextureRegion levelIconCompleteRegion;
	public TextureRegion levelIconNewRegion;
	public TextureRegion levelIconLockRegion;
	public TextureRegion nextLevelSliderBtnRegion;
	public TextureRegion prevLevelSliderBtnRegion;

	// Balls
	public TextureRegion blueBallSplashTiledTextureRegion;
	public TextureRegion lightBlueBallSplashTiledTextureRegion;
	public TextureRegion pinkBallSplashTiledTextureRegion;
	public TextureRegion yellowBallSplashTiledTextureRegion;
	public TextureRegion purpleBallSplashTiledTextureRegion;
	public TextureRegion grayBallSplashTiledTextureRegion;
	public TextureRegion greenBallSplashTiledTextureRegion;
	/**
	 * The CB set has its own image file per colour and has no gray entry.
	 */
	public TextureRegion blueCBBallSplashTiledTextureRegion;
	public TextureRegion lightBlueCBBallSplashTiledTextureRegion;
	public TextureRegion pinkCBBallSplashTiledTextureRegion;
	public TextureRegion yellowCBBallSplashTiledTextureRegion;
	public TextureRegion purpleCBBallSplashTiledTextureRegion;
	public TextureRegion greenCBBallSplashTiledTextureRegion;

	// Level game
	public TextureRegion roofTextureRegion;
	public TextureRegion warningLineTextureRegion;
	public TextureRegion replayLevelBtnRegion;
	public TextureRegion nextLevelBtnRegion;
	public TextureRegion levelCompletedBtnRegion;
	public TextureRegion levelFailedBtnRegion;
	public TextureRegion trofyBtnRegion;
	public TextureRegion swapTextureRegion;
	public TextureRegion aimDotTextureRegion;
	public TextureRegion fingerTextureRegion;
	/**
	 * Five and two columns, matching the tile indices that Burunduk and Racoon use.
	 */
	public TiledTextureRegion burundukTextureRegion;
	public TiledTextureRegion racoonTextureRegion;

	/**
	 * Built in loadResources after all the images, from the default bold typeface.
	 */
	public Font levelIconFont;

	/**
	 * Each one plays through Sound, which checks its on/off flag first.
	 */
	public Sound clickSound;
	public Sound popSound;
	public Sound stickSound;
	public Sound dzingSound;
	public Sound shootSound;
	public Sound shootWithPowerSound;
	public Sound gameOverSound;
	public Sound gameWinSound;

	public static ResourcesManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Stores the four engine objects on the shared instance; anything that reaches activity,
	 * camera or vbom hits null until this has run.
	 */
	public static void prepareManager(Engine pEngine, GameActivity pActivity, Camera pCamera, VertexBufferObjectManager pVbom) {
		getInstance().engine = pEngine;
		getInstance().activity = pActivity;
		getInstance().camera = pCamera;
		getInstance().vbom = pVbom;
	}

	public static ITexturesDataProvider getTextureDataProvider() {
		// Asks the factory for the provider of Device.getScreenSize on every call rather than
		// keeping one.
		return TextureDataProviderFactory.create(Device.getScreenSize());
	}

	/** Loads everything; a missing file fails the start. */
	public void loadResources() throws IOException {
		// An IOException from any file stops loading there, leaving that field and every later one
		// unset.
		mainMenuBackgroundRegion = region("main_menu_bg.png");
		levelsBackgroundRegion = region("levels_bg.png");
		gameBackgroundSplashTextureRegion = region("game_bg.png");
		gameAllLevelsWinBackgroundRegion = region("all_levels_win_bg.png");
		exitBgTextureRegion = region("exit_bg.png");
		rateUsBgRegion = region("rate_us_bg.png");

		ShareBtnTextureRegion = region("share_btn.png");
		moreGamesMainMenuBtnRegion = region("more_games_main_btn.png");
		levelsBtnRegion = region("levels_btn.png");
		musicOnOffTextureRegion = tiledRegion("music_toggle.png", 2);
		soundsOnOffTextureRegion = tiledRegion("sound_toggle.png", 2);
		colorBlindOnOffTextureRegion = tiledRegion("color_blind_toggle.png", 2);
		ColorBlindPopUpRegion = region("color_blind_popup.png");
		ColorBlindPopUpXRegion = region("color_blind_popup_x.png");
		ColorBlindPopUpBubblesRegion = tiledRegion("color_blind_popup_bubbles.png", 2);
		ColorBlindPopUpOnOffBtnRegion = tiledRegion("color_blind_popup_onoff.png", 2);

		YesBtnTextureRegion = region("yes_btn.png");
		NoBtnTextureRegion = region("no_btn.png");
		MoreGamesBtnTextureRegion = region("more_games_btn.png");
		inHouseAddBtnRegion = region("in_house_ad.png");
		xBtnRegion = region("x_btn.png");
		rateBtnTextureRegion = region("rate_btn.png");
		laterBtnTextureRegion = region("later_btn.png");

		levelIconCompleteRegion = region("level_icon_complete.png");
		levelIconNewRegion = region("level_icon_new.png");
		levelIconLockRegion = region("level_icon_lock.png");
		nextLevelSliderBtnRegion = region("next_page_btn.png");
		prevLevelSliderBtnRegion = region("prev_page_btn.png");

		blueBallSplashTiledTextureRegion = region("ball_blue.png");
		lightBlueBallSplashTiledTextureRegion = region("ball_lightblue.png");
		pinkBallSplashTiledTextureRegion = region("ball_pink.png");
		yellowBallSplashTiledTextureRegion = region("ball_yellow.png");
		purpleBallSplashTiledTextureRegion = region("ball_purple.png");
		grayBallSplashTiledTextureRegion = region("ball_gray.png");
		greenBallSplashTiledTextureRegion = region("ball_green.png");
		blueCBBallSplashTiledTextureRegion = region("ball_blue_cb.png");
		lightBlueCBBallSplashTiledTextureRegion = region("ball_lightblue_cb.png");
		pinkCBBallSplashTiledTextureRegion = region("ball_pink_cb.png");
		yellowCBBallSplashTiledTextureRegion = region("ball_yellow_cb.png");
		purpleCBBallSplashTiledTextureRegion = region("ball_purple_cb.png");
		greenCBBallSplashTiledTextureRegion = region("ball_green_cb.png");

		roofTextureRegion = region("roof.png");
		warningLineTextureRegion = region("warning_line.png");
		replayLevelBtnRegion = region("replay_btn.png");
		nextLevelBtnRegion = region("next_level_btn.png");
		levelCompletedBtnRegion = region("level_complete.png");
		levelFailedBtnRegion = region("level_failed.png");
		trofyBtnRegion = region("trophy.png");
		swapTextureRegion = region("swap_hint.png");
		aimDotTextureRegion = region("aim_dot.png");
		fingerTextureRegion = region("finger.png");
		burundukTextureRegion = tiledRegion("burunduk.png", 5);
		racoonTextureRegion = tiledRegion("racoon.png", 2);

		// Font size comes from the provider of the current screen size class.
		levelIconFont = new Font(Typeface.DEFAULT_BOLD, getTextureDataProvider().getLelevIconNumberFontSize());

		clickSound = sound("click.wav");
		popSound = sound("pop.wav");
		stickSound = sound("stick.wav");
		dzingSound = sound("dzing.wav");
		shootSound = sound("shoot.wav");
		shootWithPowerSound = sound("shoot_power.wav");
		gameOverSound = sound("game_over.wav");
		gameWinSound = sound("game_win.wav");
	}

	private AssetBitmapTexture texture(String pFileName) throws IOException {
		// The path is the folder string with the file name appended directly, so each screen-size
		// folder must hold every file that loadResources lists.
		return new AssetBitmapTexture(activity.getAssets(), getTextureDataProvider().getGFXFolder() + pFileName);
	}

	private TextureRegion region(String pFileName) throws IOException {
		AssetBitmapTexture texture = texture(pFileName);
		// A region over the whole texture, from corner (0, 0) to its full width and height.
		return new TextureRegion(texture, 0, 0, texture.getWidth(), texture.getHeight());
	}

	private TiledTextureRegion tiledRegion(String pFileName, int pTileColumns) throws IOException {
		AssetBitmapTexture texture = texture(pFileName);
		// Cuts the whole texture into pTileColumns equal columns in one row: an image 500 wide
		// with 5 columns gives tiles 100 wide.
		return TiledTextureRegion.create(texture, 0, 0, texture.getWidth(), texture.getHeight(), pTileColumns, 1);
	}

	private Sound sound(String pFileName) throws IOException {
		// Sounds are read from the same screen-size folder as the images, so every such folder
		// needs the sound files too.
		return new Sound(activity.getAssets(), getTextureDataProvider().getGFXFolder() + pFileName);
	}
}
