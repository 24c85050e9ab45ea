// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: the share dialog, holding the activity it shows over.
package com.facebook.share.a;

import android.app.Activity;

public final class a_2 {
	private final Activity activity;

	public a_2(Activity activity) {
		this.activity = activity;
	}
}
