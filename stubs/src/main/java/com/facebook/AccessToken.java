// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: the signed-in user's token and its granted permissions.
package com.facebook;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken {
	private static AccessToken current;

	public final Set<String> b;

	public AccessToken(Set<String> permissions) {
		b = Collections.unmodifiableSet(new HashSet<String>(permissions));
	}

	public static synchronized AccessToken a() {
		return current;
	}

	public static synchronized void a(AccessToken token) {
		current = token;
	}
}
