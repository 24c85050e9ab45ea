// Stand-in for the AdBuddiz ad SDK: shows no ad, only logs each call.
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.util.Log;

public final class AdBuddiz {
	private static final String TAG = "AdBuddiz";

	public static void setPublisherKey(String publisherKey) {
		Log.i(TAG, "setPublisherKey");
	}

	public static void cacheAds(Activity activity) {
		Log.i(TAG, "cacheAds");
	}

	public static void showAd(Activity activity) {
		Log.i(TAG, "show");
	}
}
