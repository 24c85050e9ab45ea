// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: the SDK's error.
package com.facebook;

public class q extends RuntimeException {
	public q(String message) {
		super(message);
	}

	public q(Throwable cause) {
		super(cause);
	}
}
