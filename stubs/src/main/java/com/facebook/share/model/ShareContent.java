// Stand-in for the Facebook Android SDK 4.x class com.facebook.share.model.ShareContent (sign-in and share service), written from the app's calls: base of all shared content.
package com.facebook.share.model;

import android.net.Uri;

public abstract class ShareContent {
	// private in the SDK, as are the fields of the subclasses; the app reads them directly
	public Uri contentUrl;
	public String ref;
}
