// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: login manager; starts a stand-in login screen and turns its result into a token.
package com.facebook.login;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.o;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class r {
	public static final String LOGIN_ACTION = "com.facebook.stub.LOGIN";
	public static final String EXTRA_PERMISSIONS = "permissions";

	private static r instance;

	// login behaviour and default audience the requests are made with
	public String a = "login_screen";
	public String b = "friends";
	// the pending request, its logging extras and its logger
	public LoginClient$Request c;
	public Map<String, String> d;
	public q e;

	public static synchronized r a() {
		if (instance == null) {
			instance = new r();
		}
		return instance;
	}

	public static void a(Collection<String> permissions) {
		for (String permission : permissions) {
			if (permission == null || permission.length() == 0) {
				throw new com.facebook.q("Cannot request an empty permission");
			}
		}
	}

	public static boolean a(x startActivityDelegate, LoginClient$Request request) {
		Intent intent = new Intent(LOGIN_ACTION);
		intent.putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<String>(request.b));
		try {
			startActivityDelegate.a(intent, LoginClient.a());
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}

	public final void a(m result, Map<String, String> loggingExtras, Exception exception) {
		if (e == null || c == null) {
			return;
		}
		Bundle extras = q.a(c.e);
		extras.putString("result", result.name());
		if (exception != null) {
			extras.putString("error_message", exception.getMessage());
		}
		if (loggingExtras != null) {
			for (Map.Entry<String, String> entry : loggingExtras.entrySet()) {
				extras.putString(entry.getKey(), entry.getValue());
			}
		}
		e.a.a("fb_mobile_login_result", extras, true);
	}

	// The login screen's result for the pending request: OK signs in with the requested permissions.
	final boolean a(int resultCode, o callback) {
		LoginClient$Request request = c;
		if (request == null) {
			return false;
		}
		c = null;
		if (resultCode == Activity.RESULT_OK) {
			AccessToken.a(new AccessToken(request.b));
			if (callback != null) {
				callback.b();
			}
		} else if (resultCode == Activity.RESULT_CANCELED) {
			if (callback != null) {
				callback.a();
			}
		} else if (callback != null) {
			callback.a(new com.facebook.q("Login ended with result code " + resultCode));
		}
		return true;
	}
}
