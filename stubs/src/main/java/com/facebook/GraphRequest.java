// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: a graph API request; with no network, it is accepted when a token is present.
package com.facebook;

import android.os.Bundle;

public final class GraphRequest {
	public interface Callback {
		// error is null when the request went through
		void a(q error);
	}

	private final AccessToken accessToken;
	private final String graphPath;
	private final aq method;
	private final Callback callback;

	public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, aq method, Callback callback) {
		this.accessToken = accessToken;
		this.graphPath = graphPath;
		this.method = method;
		this.callback = callback;
	}

	public final void b() {
		if (accessToken == null) {
			callback.a(new q("No access token for " + method + " " + graphPath));
		} else {
			callback.a(null);
		}
	}
}
