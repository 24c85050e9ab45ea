// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: callback manager fed with activity results.
package com.facebook;

import android.content.Intent;

public interface m {
	boolean a(int requestCode, int resultCode, Intent data);
}
