// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: base of all shared content.
package com.facebook.share.model;

import android.net.Uri;

public abstract class ShareContent {
	// content URL and ref
	public Uri a;
	public String d;
}
