// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: callback manager; routes an activity result to the callback registered for its request code.
package com.facebook.b;

import android.content.Intent;

import com.facebook.m;

import java.util.HashMap;
import java.util.Map;

public final class r implements m {
	public interface Callback {
		boolean a(int resultCode, Intent data);
	}

	private static final Map<Integer, Callback> staticCallbacks = new HashMap<Integer, Callback>();

	public final Map<Integer, Callback> a = new HashMap<Integer, Callback>();

	public static synchronized void a(int requestCode, Callback callback) {
		staticCallbacks.put(requestCode, callback);
	}

	private static synchronized Callback staticCallback(int requestCode) {
		return staticCallbacks.get(requestCode);
	}

	@Override
	public boolean a(int requestCode, int resultCode, Intent data) {
		Callback callback = a.get(requestCode);
		if (callback == null) {
			callback = staticCallback(requestCode);
		}
		return callback != null && callback.a(resultCode, data);
	}
}
