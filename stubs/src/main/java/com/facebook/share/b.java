// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: result of posting an open graph action.
package com.facebook.share;

import com.facebook.o;

public final class b extends h {
	public b(a_2 shareApi, o callback) {
		super(shareApi, callback);
	}
}
