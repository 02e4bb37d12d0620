/*
 * Reads and writes the player's preferences and progress in the app's private SharedPreferences
 * file. The current level, the current game type and the swap-hint flag are the exception: they
 * are static fields, lost when the process ends. Every call opens the preferences through
 * ResourcesManager's activity, so prepareManager must have run first. load copies the win count
 * into a field and pushes the kept sound setting into Sound; the sound setters do not touch Sound
 * themselves.
 */
package com.selvanor.bl.general;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvanor.bl.general.data.GameType;

/**
 * The player's settings and progress. What outlives a game is kept in SharedPreferences; the
 * current level and game type live in memory only.
 */
public class Settings {

	private static final Settings INSTANCE = new Settings();

	/**
	 * Key names in the preferences file; LEVEL_LOSTS is joined with a level number, so level 3
	 * uses the key levelLosts3.
	 */
	private static final String PREFS_NAME = "settings";
	private static final String SOUND = "sound";
	private static final String MUSIC = "music";
	private static final String COLOR_BLIND = "colorBlind";
	private static final String LAST_LEVEL = "lastLevel";
	private static final String LEVEL_LOSTS = "levelLosts";
	private static final String WINS = "wins";
	private static final String RATED = "rated";
	private static final String IN_HOUSE_AD_SHOWN = "inHouseAdShown";
	private static final String FIRST_RUN = "firstRun";

	/** Levels won through the next-level button, kept; loaded by load(). */
	public static int mNumOfWins;

	public static boolean mIsShownSwapInstructions = false;

	/**
	 * Defaults used until a setter runs: level 1 and GameType.LEVEL.
	 */
	private static int mCurrentLevel = 1;

	private static GameType mCurrentGameType = GameType.LEVEL;

	public static Settings getInstance() {
		return INSTANCE;
	}

	private static SharedPreferences prefs() {
		return ResourcesManager.getInstance().activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/** Reads the kept values that are held in fields and switches Sound as the kept setting says. */
	public static void load() {
		mNumOfWins = prefs().getInt(WINS, 0);
		if (isSoundOn()) {
			Sound.tornOn();
		} else {
			Sound.tornOff();
		}
	}

	public static boolean isSoundOn() {
		// Sound and music default to on when never set.
		return prefs().getBoolean(SOUND, true);
	}

	public static void turnOnSound() {
		// apply() queues the write and returns at once; the in-memory Sound flag changes only
		// through load or Sound's own methods.
		prefs().edit().putBoolean(SOUND, true).apply();
	}

	public static void turnOffSound() {
		prefs().edit().putBoolean(SOUND, false).apply();
	}

	public static boolean isSetBGMusic() {
		return prefs().getBoolean(MUSIC, true);
	}

	public static void setBGMusic(boolean pOn) {
		prefs().edit().putBoolean(MUSIC, pOn).apply();
	}

	public static boolean isColorBlind() {
		// Off until the player turns it on.
		return prefs().getBoolean(COLOR_BLIND, false);
	}

	public static void setColorBlind(boolean pOn) {
		prefs().edit().putBoolean(COLOR_BLIND, pOn).apply();
	}

	/** The highest level won, 0 before any win. */
	public static int getUserLastLevel() {
		return prefs().getInt(LAST_LEVEL, 0);
	}

	public static void setUserLastLevel(int pLevel) {
		prefs().edit().putInt(LAST_LEVEL, pLevel).apply();
	}

	public static int getNumOfLevelLosts(int pLevel) {
		// A level that was never lost reads 0.
		return prefs().getInt(LEVEL_LOSTS + pLevel, 0);
	}

	public static void setLevelLost(int pLevel, int pNumOfLosts) {
		prefs().edit().putInt(LEVEL_LOSTS + pLevel, pNumOfLosts).apply();
	}

	public static void setNumOfWins(int pNumOfWins) {
		// Updates the field and the kept value together, so mNumOfWins stays current without
		// another load.
		mNumOfWins = pNumOfWins;
		prefs().edit().putInt(WINS, pNumOfWins).apply();
	}

	/** Records that the player went to rate the game. */
	public static void rated() {
		prefs().edit().putBoolean(RATED, true).apply();
	}

	public static boolean isRated() {
		return prefs().getBoolean(RATED, false);
	}

	public static void setShownInHouseAdd() {
		prefs().edit().putBoolean(IN_HOUSE_AD_SHOWN, true).apply();
	}

	/** Records that the player has left the first main menu for the levels. */
	public static void firstRun() {
		prefs().edit().putBoolean(FIRST_RUN, false).apply();
	}

	public static int getCurrentLevel() {
		return mCurrentLevel;
	}

	public static void setCurrentLevel(int pLevel) {
		mCurrentLevel = pLevel;
	}

	public static GameType getCurrentGameType() {
		return mCurrentGameType;
	}

	public static void setCurrentGameType(GameType pGameType) {
		mCurrentGameType = pGameType;
	}
}
