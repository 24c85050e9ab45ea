// Stand-in for the Facebook Android SDK 4.x class com.facebook.share.widget.ShareDialog (sign-in and share service), written from the app's calls: the share dialog, holding the activity it shows over.
package com.facebook.share.widget;

import android.app.Activity;

public final class ShareDialog {
	private final Activity activity;

	public ShareDialog(Activity activity) {
		this.activity = activity;
	}
}
