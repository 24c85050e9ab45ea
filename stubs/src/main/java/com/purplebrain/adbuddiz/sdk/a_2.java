// Stand-in for the AdBuddiz ad SDK under its ProGuard name: shows no ad, only logs each call.
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.util.Log;

public final class a_2 {
	private static final String TAG = "AdBuddiz";

	public static void a(String publisherKey) {
		Log.i(TAG, "setPublisherKey");
	}

	public static void a(Activity activity) {
		Log.i(TAG, "cacheAds");
	}

	public static void b(Activity activity) {
		Log.i(TAG, "show");
	}
}
