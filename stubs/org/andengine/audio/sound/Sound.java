/* Stand-in for AndEngine's sound (no audio device here): it opens its asset and logs each play. */
package org.andengine.audio.sound;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;

public class Sound {
	public static final String TAG = "Sound";

	private final String mAssetPath;

	/** Throws when the asset is missing, as on a phone. */
	public Sound(AssetManager pAssetManager, String pAssetPath) throws IOException {
		pAssetManager.open(pAssetPath).close();
		mAssetPath = pAssetPath;
	}

	/**
	 * Only logs the path; AndEngine's Sound plays its sample through Android's SoundPool.
	 */
	public void play() {
		Log.i(TAG, "play " + mAssetPath);
	}
}
