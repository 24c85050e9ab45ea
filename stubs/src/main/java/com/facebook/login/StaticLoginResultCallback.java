// Stand-in for the Facebook Android SDK 4.x anonymous CallbackManagerImpl.Callback that LoginManager registers as the static callback for the login request code (sign-in and share service), written from the app's calls: handles a login result when no app callback is registered.
package com.facebook.login;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public final class StaticLoginResultCallback implements CallbackManagerImpl.Callback {
	private final LoginManager loginManager;

	public StaticLoginResultCallback(LoginManager loginManager) {
		this.loginManager = loginManager;
	}

	@Override
	public boolean onActivityResult(int resultCode, Intent data) {
		return loginManager.onActivityResult(resultCode, data, null);
	}
}
