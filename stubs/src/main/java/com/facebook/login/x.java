// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: what the login screen is started through.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

public interface x {
	Activity a();

	void a(Intent intent, int requestCode);
}
