/* Stand-in for Google Analytics v2's Tracker (no analytics service here): each event goes to the log. */
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {
	public static final String TAG = "EasyTracker";

	/**
	 * Logs only; the real tracker sends the hit.
	 */
	public void sendEvent(String pCategory, String pAction, String pLabel, Long pValue) {
		Log.i(TAG, pCategory + "/" + pAction + "/" + pLabel + "/" + pValue);
	}
}
