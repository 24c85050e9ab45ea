// Stand-in for the Facebook Android SDK 4.x class com.facebook.appevents.AppEventsLogger (sign-in and share service), written from the app's calls: logs the SDK's events (to the Android log).
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class AppEventsLogger {
	private final String applicationId;

	private AppEventsLogger(String applicationId) {
		this.applicationId = applicationId;
	}

	public static AppEventsLogger newLogger(Context context, String applicationId) {
		return new AppEventsLogger(applicationId);
	}

	public void logEvent(String eventName, Bundle parameters, boolean isImplicitlyLogged) {
		Log.i("FacebookLogin", applicationId + " " + eventName + " " + parameters);
	}
}
