// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: starts the login screen from an Activity.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

public final class v implements x {
	private final Activity activity;

	public v(Activity activity) {
		this.activity = activity;
	}

	@Override
	public Activity a() {
		return activity;
	}

	@Override
	public void a(Intent intent, int requestCode) {
		activity.startActivityForResult(intent, requestCode);
	}
}
