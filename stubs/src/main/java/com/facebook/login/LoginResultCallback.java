// Stand-in for the Facebook Android SDK 4.x anonymous CallbackManagerImpl.Callback that LoginManager.registerCallback makes (sign-in and share service), written from the app's calls: hands the login result to the app's callback.
package com.facebook.login;

import android.content.Intent;

import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;

public final class LoginResultCallback implements CallbackManagerImpl.Callback {
	private final LoginManager loginManager;
	private final FacebookCallback callback;

	public LoginResultCallback(LoginManager loginManager, FacebookCallback callback) {
		this.loginManager = loginManager;
		this.callback = callback;
	}

	@Override
	public boolean onActivityResult(int resultCode, Intent data) {
		return loginManager.onActivityResult(resultCode, data, callback);
	}
}
