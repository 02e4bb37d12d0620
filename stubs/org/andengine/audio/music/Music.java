/* Stand-in for AndEngine's music (no audio device here): it opens its asset and keeps its play state. */
package org.andengine.audio.music;

import android.content.res.AssetManager;

import java.io.IOException;

public class Music {
	private boolean mPlaying;
	private boolean mLooping;

	/** Throws when the asset is missing, as on a phone. */
	public Music(AssetManager pAssetManager, String pAssetPath) throws IOException {
		pAssetManager.open(pAssetPath).close();
	}

	/**
	 * Only sets the flag; AndEngine's Music starts its MediaPlayer.
	 */
	public void play() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void setLooping(boolean pLooping) {
		mLooping = pLooping;
	}
}
