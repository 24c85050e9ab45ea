// Stand-in for the Facebook Android SDK 4.x class com.facebook.FacebookException (sign-in and share service), written from the app's calls: the SDK's error.
package com.facebook;

public class FacebookException extends RuntimeException {
	public FacebookException(String message) {
		super(message);
	}

	public FacebookException(Throwable cause) {
		super(cause);
	}
}
