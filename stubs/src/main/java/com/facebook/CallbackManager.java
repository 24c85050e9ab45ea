// Stand-in for the Facebook Android SDK 4.x interface com.facebook.CallbackManager (sign-in and share service), written from the app's calls: callback manager fed with activity results.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
	boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
