// Stand-in for the Facebook Android SDK 4.x anonymous GraphRequest.Callback of ShareApi's link share (sign-in and share service), written from the app's calls: passes the result of posting a link to the feed (or, through OpenGraphPostCallback, an open graph action) to the app's callback.
package com.facebook.share;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.share.internal.ShareInternalUtility;

public class SharePostCallback implements GraphRequest.Callback {
	private final FacebookCallback callback;

	public SharePostCallback(ShareApi shareApi, FacebookCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onCompleted(FacebookException error) {
		if (error != null) {
			ShareInternalUtility.invokeCallbackWithException(callback, error);
		} else {
			// Passes no post id on, unlike the SDK's callback.
			callback.onSuccess();
		}
	}
}
