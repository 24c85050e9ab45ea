/*
 * Receives the final outcome of the Share API post made after login and always finishes the
 * ShareFb activity, showing a short facebook_uploaded toast first, and only on success.
 */
package com.pelvotec.tatooPhoto.ui.shareCustum;

import android.util.Log;
import android.widget.Toast;

import com.pelvotec.tatooPhoto.R;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

//classe necessaria
//callback alla fine di SHARE API (condivisione API) per la post su fb
final class ShareApiCallback implements FacebookCallback {
	final ShareFb shareActivity;

	ShareApiCallback(ShareFb activity) {
		shareActivity = activity;
	}

	public final void onCancel() {
		Log.v("FACEBOOK_TEST", "share api cancel");
		shareActivity.finish();
	}

	public final void onError(FacebookException error) {
		Log.v("FACEBOOK_TEST", "share api error " + error);
		shareActivity.finish();
	}

	public final void onSuccess() {
		Log.v("FACEBOOK_TEST", "OK");
		// The toast is built from the application context, and its text is read from the
		// activity's resources.
		Toast.makeText(shareActivity.getApplicationContext(), shareActivity.getString(R.string.facebook_uploaded),
				Toast.LENGTH_SHORT).show();

		shareActivity.finish();
	}
}
