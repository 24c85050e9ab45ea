// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: SDK set-up.
package com.facebook;

import android.content.Context;

public final class w {
	private static final String APPLICATION_ID = "stub-app-id";

	private static Context applicationContext;

	public static synchronized void a(Context context) {
		applicationContext = context.getApplicationContext();
	}

	public static String h() {
		return APPLICATION_ID;
	}
}
