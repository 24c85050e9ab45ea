// Stand-in for the Facebook Android SDK 4.x anonymous GraphRequest.Callback of ShareApi's open graph share (sign-in and share service), written from the app's calls: result of posting an open graph action.
package com.facebook.share;

import com.facebook.FacebookCallback;

public final class OpenGraphPostCallback extends SharePostCallback {
	public OpenGraphPostCallback(ShareApi shareApi, FacebookCallback callback) {
		super(shareApi, callback);
	}
}
