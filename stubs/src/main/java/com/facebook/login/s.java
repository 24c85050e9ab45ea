// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: hands the login result to the app's callback.
package com.facebook.login;

import android.content.Intent;

import com.facebook.o;

public final class s implements com.facebook.b.r.Callback {
	private final r loginManager;
	private final o callback;

	public s(r loginManager, o callback) {
		this.loginManager = loginManager;
		this.callback = callback;
	}

	@Override
	public boolean a(int resultCode, Intent data) {
		return loginManager.a(resultCode, callback);
	}
}
