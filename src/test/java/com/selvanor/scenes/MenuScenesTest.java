/*
 * Exercises the menu scenes around play: share, more games, level select, the music and sound
 * toggles, the back-key chain to the exit scene, and the rate-us prompt. Outside effects are
 * observed rather than performed: started activities through Robolectric's shadows, sounds and
 * tracker events through the log. Kept settings are checked by tearing the activity down and
 * starting it again.
 */
package com.selvanor.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;

import com.selvanor.bl.gameElements.Burunduk;
import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.bl.general.Settings;
import com.selvanor.bl.general.Sound;
import com.selvanor.bl.general.elements.GrowToggleButton;
import com.selvanor.main.GameActivity;
import com.selvanor.main.GameTestCase;
import com.selvanor.scenesys.SceneType;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MenuScenesTest extends GameTestCase {

	/**
	 * Store-scheme and web forms of the same listing; the more-games button is expected to open
	 * the first when something handles it and to fall back to the second otherwise.
	 */
	private static final String STORE_GAMES = "market://details?id=bubble.shooter.classic";
	private static final String WEB_GAMES = "http://play.google.com/store/apps/details?id=bubble.shooter.classic";

	private final ResourcesManager resources = ResourcesManager.getInstance();

	/** Lets only apps that handle these addresses be started; the store app is one of them or not. */
	private static void installApps(String... pUris) {
		// With activity checking on, starting an intent that nothing resolves fails, so only the
		// addresses registered below count as installed.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		for (String uri : pUris) {
			ResolveInfo info = new ResolveInfo();
			info.activityInfo = new ActivityInfo();
			// The handler's package is named after the scheme, so the store address gets
			// app.market, the name the fallback test removes.
			info.activityInfo.packageName = "app." + Uri.parse(uri).getScheme();
			info.activityInfo.name = "Viewer";
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
					.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
		}
	}

	private Uri nextStartedUri() {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Null when the last action started no activity.
		return intent == null ? null : intent.getData();
	}

	private GrowToggleButton toggle(org.andengine.opengl.texture.region.ITextureRegion pRegion) {
		return (GrowToggleButton) find(scene(), pRegion);
	}

	private void pressBack() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// A tenth of a second lets the scene change take place.
		run(0.1f);
	}

	private void restart() {
		// Tears the whole activity down before a new launch, so only what was saved in settings
		// carries over.
		controller.pause().stop().destroy();
		start();
	}

	@Test
	public void shareStartsTheChooserAndSendsTheEvent() {
		start();
		tap(find(scene(), resources.ShareBtnTextureRegion), false);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("Bubbles Shooter", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.galtara.burundukbubble"));
		assertTrue(logged("EasyTracker").contains("Share/Share/Share/0"));
	}

	@Test
	public void moreGamesOpensTheStoreOrElseTheWebPage() {
		installApps(STORE_GAMES, WEB_GAMES);
		start();
		tap(find(scene(), resources.moreGamesMainMenuBtnRegion), false);
		assertEquals(Uri.parse(STORE_GAMES), nextStartedUri());
		// Registrations from the first launch stay with the package manager, so the store handler
		// must be removed explicitly for the second launch to see only the web page.
		controller.pause().stop().destroy();

		installApps();
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.removeResolveInfosForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_GAMES)), "app.market");
		start();
		tap(find(scene(), resources.moreGamesMainMenuBtnRegion), false);
		assertEquals(Uri.parse(WEB_GAMES), nextStartedUri());
	}

	@Test
	public void levelsOpensTheLevelSelect() {
		start();
		tap(find(scene(), resources.levelsBtnRegion), false);
		assertEquals(SceneType.SCENE_LEVELS, scene().getSceneType());
		assertFalse(activity.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("firstRun", true));
		assertTrue(logged("Sound").contains("play gfx/320X480/click.wav"));
	}

	@Test
	public void musicButtonPausesAndPlaysAndIsKept() {
		start();
		TiledSprite music = toggle(resources.musicOnOffTextureRegion);
		float[] center = music.getSceneCenterCoordinates();
		// Press and release are sent separately. Pressing grows the button to 1.2 and leaves the
		// music alone; releasing shrinks it back, pauses the music and shows tile 1, the off tile.
		touch(center[0], center[1], android.view.MotionEvent.ACTION_DOWN);
		assertEquals(1.2f, music.getScaleX(), 0.001);
		assertTrue(GameActivity.mMenuMusic.isPlaying());
		touch(center[0], center[1], android.view.MotionEvent.ACTION_UP);
		assertEquals(1, music.getScaleX(), 0.001);
		assertFalse(GameActivity.mMenuMusic.isPlaying());
		assertEquals(1, music.getCurrentTileIndex());

		// After a relaunch the off state is read back, and one tap turns the music on again with
		// tile 0.
		restart();
		assertFalse(GameActivity.mMenuMusic.isPlaying());
		music = toggle(resources.musicOnOffTextureRegion);
		assertEquals(1, music.getCurrentTileIndex());
		tap(music, false);
		assertTrue(GameActivity.mMenuMusic.isPlaying());
		assertEquals(0, music.getCurrentTileIndex());
	}

	@Test
	public void soundButtonSilencesTheClicksAndIsKept() {
		start();
		tap(toggle(resources.soundsOnOffTextureRegion), false);
		restart();
		assertEquals(1, toggle(resources.soundsOnOffTextureRegion).getCurrentTileIndex());
		tap(find(scene(), resources.levelsBtnRegion), false);
		// With sound kept off, the click of the levels button must not be logged.
		assertTrue(logged("Sound").isEmpty());

		pressBack();
		tap(toggle(resources.soundsOnOffTextureRegion), false);
		// Turning sound back on logs exactly one play, and the setting then reads on.
		assertEquals(1, logged("Sound").size());
		assertTrue(Settings.isSoundOn());
	}

	@Test
	public void soundOffKeptSilencesTheRateUsSceneOfANewProcess() {
		RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
				.putInt("wins", 3).putBoolean("sound", false).commit();
		// The kept setting says sound is off while the static flag says on. The rate-us scene,
		// shown after three wins, must follow the kept setting.
		setField(Sound.class, "mSoundOn", true);
		start();
		assertEquals(SceneType.SCENE_RATE_US, scene().getSceneType());
		tap(find(scene(), resources.rateBtnTextureRegion), false);
		assertTrue(logged("Sound").isEmpty());
	}

	@Test
	public void backKeyGoesFromALevelToTheExitScene() {
		openLevel(1);
		pressBack();
		assertEquals(SceneType.SCENE_LEVELS, scene().getSceneType());
		pressBack();
		assertEquals(SceneType.SCENE_MAINMENU, scene().getSceneType());
		pressBack();
		assertEquals(SceneType.SCENE_EXIT, scene().getSceneType());
		// A further back press on the exit scene keeps it and does not finish the activity.
		pressBack();
		assertEquals(SceneType.SCENE_EXIT, scene().getSceneType());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void exitSceneButtons() {
		installApps(WEB_GAMES);
		start();
		pressBack();
		run(1);
		Sprite moreGames = find(scene(), resources.MoreGamesBtnTextureRegion);
		// After a second, the exit scene's more-games button is at its grown scale of 1.2.
		assertEquals(1.2f, moreGames.getScaleX(), 0.001);
		tap(moreGames, false);
		assertEquals(Uri.parse(WEB_GAMES), nextStartedUri());

		tap(find(scene(), resources.NoBtnTextureRegion), false);
		assertEquals(SceneType.SCENE_MAINMENU, scene().getSceneType());

		pressBack();
		tap(find(scene(), resources.YesBtnTextureRegion), false);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rateUsOpensAfterThreeWinsUntilRated() {
		RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putInt("wins", 3).commit();
		start();
		assertEquals(SceneType.SCENE_RATE_US, scene().getSceneType());
		assertTrue(logged("EasyTracker").contains("Rate/Rate/Rate/0"));
		Burunduk character = (Burunduk) camera().getHUD().getChildByIndex(0);
		assertEquals(2, character.getCurrentTileIndex());

		Sprite later = find(scene(), resources.laterBtnTextureRegion);
		// The later button stays hidden for at least 1.5 seconds and shows by 2.1.
		run(1.5f);
		assertFalse(later.isVisible());
		run(0.6f);
		assertTrue(later.isVisible());
		tap(later, false);
		assertEquals(SceneType.SCENE_MAINMENU, scene().getSceneType());

		restart();
		// Choosing later does not stop the prompt: it returns on the next launch. Rating opens the
		// game's store page and clears the HUD, after which launches go straight to the main menu.
		assertEquals(SceneType.SCENE_RATE_US, scene().getSceneType());
		tap(find(scene(), resources.rateBtnTextureRegion), false);
		assertEquals(Uri.parse("market://details?id=com.galtara.burundukbubble"), nextStartedUri());
		assertNull(camera().getHUD());

		restart();
		assertEquals(SceneType.SCENE_MAINMENU, scene().getSceneType());
		assertNotNull(find(scene(), resources.levelsBtnRegion));
	}
}
