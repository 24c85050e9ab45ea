// Stand-in for the Facebook Android SDK 4.x class com.facebook.GraphRequest (sign-in and share service), written from the app's calls: a graph API request; with no network, it is accepted when a token is present.
package com.facebook;

import android.os.Bundle;

public final class GraphRequest {
	public interface Callback {
		// error is null when the request went through
		void onCompleted(FacebookException error);
	}

	private final AccessToken accessToken;
	private final String graphPath;
	private final HttpMethod httpMethod;
	private final Callback callback;

	public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.accessToken = accessToken;
		this.graphPath = graphPath;
		this.httpMethod = httpMethod;
		this.callback = callback;
	}

	/**
	 * Answers synchronously; the SDK answers after the network reply.
	 */
	public final void executeAsync() {
		if (accessToken == null) {
			callback.onCompleted(new FacebookException("No access token for " + httpMethod + " " + graphPath));
		} else {
			callback.onCompleted(null);
		}
	}
}
