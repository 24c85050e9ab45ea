// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: string and Uri helpers.
package com.facebook.b;

import android.net.Uri;

public final class bb {
	public static boolean a(String value) {
		return value == null || value.length() == 0;
	}

	public static String a(Uri uri) {
		return uri == null ? null : uri.toString();
	}

	public static boolean b(Uri uri) {
		return uri != null && ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()));
	}

	public static boolean c(Uri uri) {
		return uri != null && "content".equalsIgnoreCase(uri.getScheme());
	}

	public static boolean d(Uri uri) {
		return uri != null && "file".equalsIgnoreCase(uri.getScheme());
	}
}
