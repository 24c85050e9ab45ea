// Stand-in for the Facebook Android SDK 4.x class com.facebook.share.model.ShareLinkContent (sign-in and share service), written from the app's calls: a shared link.
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent extends ShareContent {
	public String contentDescription;
	public String contentTitle;
	public Uri imageUrl;
}
