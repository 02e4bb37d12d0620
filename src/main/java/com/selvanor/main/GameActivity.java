/*
 * Runs start-up in AndEngine's callback order: the engine options set the screen size and camera,
 * then resources and settings load, then the first scene is chosen. The activity also owns the
 * looping menu music, which starts on resume when the setting allows and pauses on every pause.
 * The back key is routed through SceneManager.
 */
package com.selvanor.main;

import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import com.selvanor.bl.general.Device;
import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.bl.general.Settings;
import com.selvanor.scenesys.BaseScene;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.Font;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * The game's only activity: it picks the screen size class, loads the resources and opens the
 * first scene.
 */
public class GameActivity extends SimpleBaseGameActivity {

	/** Wins after which the rate-us scene opens at the start, until the player rates. */
	private static final int WINS_BEFORE_RATE_US = 3;

	/**
	 * These public static fields are set in onCreateResources and stay null until then.
	 */
	public static Music mMenuMusic;
	public static Font mDroidFont;

	private Camera mCamera;

	@Override
	protected EngineOptions onCreateEngineOptions() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Device must know the screen size before the camera is sized from it; the camera then
		// covers the whole screen in pixels, such as 480 by 800.
		Device.init(metrics.widthPixels, metrics.heightPixels);
		mCamera = new Camera(0, 0, Device.getSceenWidth(), Device.getSceenHeight());
		return new EngineOptions(mCamera);
	}

	@Override
	protected void onCreateResources() throws IOException {
		// prepareManager gives ResourcesManager the engine, the activity, the camera and the
		// vertex buffer manager before anything loads through it.
		ResourcesManager.prepareManager(mEngine, this, mCamera, getVertexBufferObjectManager());
		ResourcesManager.getInstance().loadResources();
		// Settings load here, before onCreateScene reads the win count and the rated flag.
		Settings.load();
		mDroidFont = new Font(Typeface.DEFAULT, ResourcesManager.getTextureDataProvider().getLelevIconNumberFontSize());
		mMenuMusic = new Music(getAssets(), ResourcesManager.getTextureDataProvider().getGFXFolder() + "menu_music.wav");
		// Because it loops, the music plays until paused.
		mMenuMusic.setLooping(true);
	}

	@Override
	protected Scene onCreateScene() {
		// With three or more wins and no rating yet, the rate-us scene opens instead of the main
		// menu; a player with 3 wins who hasn't rated sees it.
		if (Settings.mNumOfWins >= WINS_BEFORE_RATE_US && !Settings.isRated()) {
			SceneManager.getInstance().createRateUsScene();
		} else {
			SceneManager.getInstance().createMainMenuScene();
		}
		// SceneManager has already put the scene on the engine; it is also returned as AndEngine's
		// first scene.
		return SceneManager.getInstance().getCurrentScene();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Music restarts only when background music is enabled.
		if (Settings.isSetBGMusic()) {
			mMenuMusic.play();
		}
	}

	@Override
	protected void onPause() {
		// The music pauses before the activity does, whatever the setting.
		mMenuMusic.pause();
		super.onPause();
	}

	/**
	 * Back goes from a level to the level select, from there to the main menu and from the main
	 * menu to the exit scene; other scenes handle it themselves.
	 */
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		// Other keys keep the default handling.
		if (pKeyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(pKeyCode, pEvent);
		}
		BaseScene scene = SceneManager.getInstance().getCurrentScene();
		switch (scene.getSceneType()) {
		case SCENE_LEVELSGAME:
			SceneManager.getInstance().createLevelsScene();
			break;
		case SCENE_LEVELS:
			SceneManager.getInstance().createMainMenuScene();
			break;
		case SCENE_MAINMENU:
			SceneManager.getInstance().createExitMenuScene();
			break;
		default:
			scene.onBackKeyPressed();
			break;
		}
		// Back is always consumed here, so it never reaches the default handling.
		return true;
	}
}
