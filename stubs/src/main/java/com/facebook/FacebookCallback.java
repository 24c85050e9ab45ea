// Stand-in for the Facebook Android SDK 4.x interface com.facebook.FacebookCallback (sign-in and share service), written from the app's calls: callback of a login or a share: cancel, error, success (the app's onSuccess takes no result).
package com.facebook;

public interface FacebookCallback {
	void onCancel();

	void onError(FacebookException error);

	void onSuccess();
}
