// Stand-in for the Facebook Android SDK 4.x class com.facebook.login.LoginManager (sign-in and share service), written from the app's calls: login manager; starts a stand-in login screen and turns its result into a token.
package com.facebook.login;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class LoginManager {
	public static final String LOGIN_ACTION = "com.facebook.stub.LOGIN";
	public static final String EXTRA_PERMISSIONS = "permissions";

	public static final class ActivityStartActivityDelegate implements StartActivityDelegate {
		private final Activity activity;

		public ActivityStartActivityDelegate(Activity activity) {
			this.activity = activity;
		}

		@Override
		public Activity getActivityContext() {
			return activity;
		}

		@Override
		public void startActivityForResult(Intent intent, int requestCode) {
			activity.startActivityForResult(intent, requestCode);
		}
	}

	private static LoginManager instance;

	// These fields are private in the SDK; the app reads and sets them directly.
	// login behaviour and default audience the requests are made with
	public String loginBehavior = "login_screen";
	public String defaultAudience = "friends";
	// the pending request, its logging extras and its logger
	public LoginClient.Request pendingLoginRequest;
	public Map<String, String> pendingLoggingExtras;
	public LoginLogger loginLogger;

	public static synchronized LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();
		}
		return instance;
	}

	public static void validatePublishPermissions(Collection<String> permissions) {
		for (String permission : permissions) {
			// Only a null or empty name is rejected here; the SDK rejects any name that is not a
			// publish permission.
			if (permission == null || permission.length() == 0) {
				throw new FacebookException("Cannot request an empty permission");
			}
		}
	}

	public static boolean tryFacebookActivity(StartActivityDelegate startActivityDelegate, LoginClient.Request request) {
		// The stub login screen is found by action here; the SDK starts its FacebookActivity with
		// the request in the intent.
		Intent intent = new Intent(LOGIN_ACTION);
		intent.putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<String>(request.permissions));
		try {
			startActivityDelegate.startActivityForResult(intent, LoginClient.getLoginRequestCode());
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}

	public final void logCompleteLogin(LoginClient.Result.Code result, Map<String, String> loggingExtras, Exception exception) {
		if (loginLogger == null || pendingLoginRequest == null) {
			return;
		}
		Bundle extras = LoginLogger.newAuthorizationLoggingBundle(pendingLoginRequest.authId);
		extras.putString("result", result.name());
		if (exception != null) {
			extras.putString("error_message", exception.getMessage());
		}
		if (loggingExtras != null) {
			for (Map.Entry<String, String> entry : loggingExtras.entrySet()) {
				extras.putString(entry.getKey(), entry.getValue());
			}
		}
		loginLogger.appEventsLogger.logEvent("fb_mobile_login_result", extras, true);
	}

	// The login screen's result for the pending request: OK signs in with the requested permissions.
	final boolean onActivityResult(int resultCode, Intent data, FacebookCallback callback) {
		LoginClient.Request request = pendingLoginRequest;
		if (request == null) {
			return false;
		}
		pendingLoginRequest = null;
		if (resultCode == Activity.RESULT_OK) {
			AccessToken.setCurrentAccessToken(new AccessToken(request.permissions));
			if (callback != null) {
				callback.onSuccess();
			}
		} else if (resultCode == Activity.RESULT_CANCELED) {
			if (callback != null) {
				callback.onCancel();
			}
		} else if (callback != null) {
			callback.onError(new FacebookException("Login ended with result code " + resultCode));
		}
		return true;
	}
}
