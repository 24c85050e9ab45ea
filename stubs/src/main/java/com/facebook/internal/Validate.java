// Stand-in for the Facebook Android SDK 4.x class com.facebook.internal.Validate (sign-in and share service), written from the app's calls: argument checks.
package com.facebook.internal;

public final class Validate {
	public static void notNull(Object argument, String name) {
		if (argument == null) {
			throw new NullPointerException("Argument '" + name + "' cannot be null");
		}
	}
}
