// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: handles a login result when no app callback is registered.
package com.facebook.login;

import android.content.Intent;

public final class u implements com.facebook.b.r.Callback {
	private final r loginManager;

	public u(r loginManager) {
		this.loginManager = loginManager;
	}

	@Override
	public boolean a(int resultCode, Intent data) {
		return loginManager.a(resultCode, null);
	}
}
