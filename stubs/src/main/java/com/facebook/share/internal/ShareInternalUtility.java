// Stand-in for the Facebook Android SDK 4.x class com.facebook.share.internal.ShareInternalUtility (sign-in and share service), written from the app's calls: reports a share error to the app's callback.
package com.facebook.share.internal;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

public final class ShareInternalUtility {
	public static void invokeCallbackWithError(FacebookCallback callback, String error) {
		// Unlike the SDK, no share result is logged.
		callback.onError(new FacebookException(error));
	}

	public static void invokeCallbackWithException(FacebookCallback callback, Exception exception) {
		callback.onError(exception instanceof FacebookException ? (FacebookException) exception : new FacebookException(exception));
	}
}
