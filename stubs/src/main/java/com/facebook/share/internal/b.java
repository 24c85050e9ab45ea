// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: holds the shared content validator.
package com.facebook.share.internal;

public final class b {
	public static d a;
}
