// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: argument checks.
package com.facebook.b;

public final class bi {
	public static void a(Object argument, String name) {
		if (argument == null) {
			throw new NullPointerException("Argument '" + name + "' cannot be null");
		}
	}
}
