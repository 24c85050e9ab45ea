// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: login event logger (to the Android log).
package com.facebook.login;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class q {
	public static final class EventLogger {
		private final String applicationId;

		EventLogger(String applicationId) {
			this.applicationId = applicationId;
		}

		public void a(String eventName, Bundle parameters, boolean isImplicitlyLogged) {
			Log.i("FacebookLogin", applicationId + " " + eventName + " " + parameters);
		}
	}

	public final EventLogger a;
	public final String b;

	public q(Context context, String applicationId) {
		a = new EventLogger(applicationId);
		b = applicationId;
	}

	public static Bundle a(String authId) {
		Bundle bundle = new Bundle();
		bundle.putString("auth_id", authId);
		return bundle;
	}
}
