// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: gives the login request code.
package com.facebook.login;

import com.facebook.b.t;

public final class LoginClient {
	public static int a() {
		return t.Login.a();
	}
}
