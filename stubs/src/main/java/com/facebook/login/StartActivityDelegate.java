// Stand-in for the Facebook Android SDK 4.x interface com.facebook.login.StartActivityDelegate (sign-in and share service), written from the app's calls: what the login screen is started through.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

public interface StartActivityDelegate {
	Activity getActivityContext();

	void startActivityForResult(Intent intent, int requestCode);
}
