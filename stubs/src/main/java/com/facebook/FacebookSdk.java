// Stand-in for the Facebook Android SDK 4.x class com.facebook.FacebookSdk (sign-in and share service), written from the app's calls: SDK set-up.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
	private static final String APPLICATION_ID = "stub-app-id";

	private static Context applicationContext;

	public static synchronized void sdkInitialize(Context context) {
		applicationContext = context.getApplicationContext();
	}

	/**
	 * Fixed; not from the manifest.
	 */
	public static String getApplicationId() {
		return APPLICATION_ID;
	}
}
