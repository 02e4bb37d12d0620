/* Stand-in for the ad network behind the game's interstitials (no ad service here): each request goes to the log. */
package com.selvanor.main;

import android.util.Log;

public class AdsManager {
	public static final String TAG = "AdsManager";
	private static final AdsManager INSTANCE = new AdsManager();

	public static AdsManager getInstance() {
		return INSTANCE;
	}

	public static void displayInterstitial() {
		Log.i(TAG, "interstitial");
	}
}
