// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: result of posting a link to the feed (or, through b, an open graph action).
package com.facebook.share;

import com.facebook.GraphRequest;
import com.facebook.o;
import com.facebook.q;

public class h implements GraphRequest.Callback {
	private final o callback;

	public h(a_2 shareApi, o callback) {
		this.callback = callback;
	}

	@Override
	public void a(q error) {
		if (error != null) {
			com.facebook.share.internal.f.a(callback, error);
		} else {
			callback.b();
		}
	}
}
