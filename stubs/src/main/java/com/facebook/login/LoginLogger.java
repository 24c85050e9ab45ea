// Stand-in for the Facebook Android SDK 4.x class com.facebook.login.LoginLogger (sign-in and share service), written from the app's calls: login event logger.
package com.facebook.login;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

public final class LoginLogger {
	// private in the SDK; the app reads them directly
	public final AppEventsLogger appEventsLogger;
	public final String applicationId;

	public LoginLogger(Context context, String applicationId) {
		appEventsLogger = AppEventsLogger.newLogger(context, applicationId);
		this.applicationId = applicationId;
	}

	public static Bundle newAuthorizationLoggingBundle(String authId) {
		Bundle bundle = new Bundle();
		bundle.putString("auth_id", authId);
		return bundle;
	}
}
