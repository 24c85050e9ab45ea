// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: a login request (its top-level name holds a $).
package com.facebook.login;

import java.util.Set;

public final class LoginClient$Request {
	public final String a;
	public final Set<String> b;
	public final String c;
	public final String d;
	public final String e;
	// true when a token already exists
	public boolean f;

	public LoginClient$Request(String loginBehavior, Set<String> permissions, String defaultAudience,
			String applicationId, String authId) {
		a = loginBehavior;
		b = permissions;
		c = defaultAudience;
		d = applicationId;
		e = authId;
	}
}
