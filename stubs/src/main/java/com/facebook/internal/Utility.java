// Stand-in for the Facebook Android SDK 4.x class com.facebook.internal.Utility (sign-in and share service), written from the app's calls: string and Uri helpers.
package com.facebook.internal;

import android.net.Uri;

public final class Utility {
	public static boolean isNullOrEmpty(String value) {
		return value == null || value.length() == 0;
	}

	public static String getUriString(Uri uri) {
		return uri == null ? null : uri.toString();
	}

	public static boolean isWebUri(Uri uri) {
		return uri != null && ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()));
	}

	public static boolean isContentUri(Uri uri) {
		return uri != null && "content".equalsIgnoreCase(uri.getScheme());
	}

	public static boolean isFileUri(Uri uri) {
		return uri != null && "file".equalsIgnoreCase(uri.getScheme());
	}
}
