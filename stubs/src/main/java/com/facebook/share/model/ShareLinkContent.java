// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: a shared link.
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent extends ShareContent {
	// description, title and image URL
	public String e;
	public String f;
	public Uri g;
}
