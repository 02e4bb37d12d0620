/*
 * Plays the AndEngine sounds that ResourcesManager loaded, gating each play on one static flag.
 * tornOn and tornOff flip that flag, and Settings.load calls one of them.
 */
package com.selvanor.bl.general;

/**
 * The game's sound effects. Each one plays only while sound is turned on.
 */
public class Sound {

	/**
	 * On until tornOff runs, so sounds play before Settings.load has applied the kept setting.
	 */
	private static boolean mSoundOn = true;

	public static void tornOn() {
		mSoundOn = true;
	}

	public static void tornOff() {
		mSoundOn = false;
	}

	/**
	 * The flag is read at each play, so turning sound off stops later effects but not one already
	 * playing.
	 */
	private static void play(org.andengine.audio.sound.Sound pSound) {
		if (mSoundOn) {
			pSound.play();
		}
	}

	public static void menuClick() {
		play(ResourcesManager.getInstance().clickSound);
	}

	public static void Pop(int pNumOfBalls) {
		play(ResourcesManager.getInstance().popSound);
	}

	public static void Stick() {
		play(ResourcesManager.getInstance().stickSound);
	}

	public static void Dzing() {
		play(ResourcesManager.getInstance().dzingSound);
	}

	public static void Shoot() {
		play(ResourcesManager.getInstance().shootSound);
	}

	public static void ShootWithPower() {
		play(ResourcesManager.getInstance().shootWithPowerSound);
	}

	public static void GameOver() {
		play(ResourcesManager.getInstance().gameOverSound);
	}

	public static void GameWin() {
		play(ResourcesManager.getInstance().gameWinSound);
	}
}
