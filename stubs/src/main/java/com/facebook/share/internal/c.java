// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: the validator used for the share API.
package com.facebook.share.internal;

public final class c extends d {
	public c(byte unused) {
	}
}
