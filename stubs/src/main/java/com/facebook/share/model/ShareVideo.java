// Stand-in for the Facebook Android SDK 4.x class com.facebook.share.model.ShareVideo (sign-in and share service), written from the app's calls: a shared video.
package com.facebook.share.model;

import android.net.Uri;

public final class ShareVideo {
	public Uri localUrl;
}
