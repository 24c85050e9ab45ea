// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: reports a share error to the app's callback.
package com.facebook.share.internal;

import com.facebook.o;
import com.facebook.q;

public final class f {
	public static void a(o callback, String message) {
		callback.a(new q(message));
	}

	public static void a(o callback, Exception exception) {
		callback.a(exception instanceof q ? (q) exception : new q(exception));
	}
}
