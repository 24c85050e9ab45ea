// Stand-in for the Facebook Android SDK 4.x class com.facebook.AccessToken (sign-in and share service), written from the app's calls: the signed-in user's token and its granted permissions.
package com.facebook;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken {
	private static AccessToken current;

	// private in the SDK (read through getPermissions()); the app reads the field
	public final Set<String> permissions;

	public AccessToken(Set<String> permissions) {
		this.permissions = Collections.unmodifiableSet(new HashSet<String>(permissions));
	}

	public static synchronized AccessToken getCurrentAccessToken() {
		return current;
	}

	/**
	 * Memory only here; the SDK persists it.
	 */
	public static synchronized void setCurrentAccessToken(AccessToken token) {
		current = token;
	}
}
