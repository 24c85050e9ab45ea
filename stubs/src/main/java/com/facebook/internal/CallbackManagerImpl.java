// Stand-in for the Facebook Android SDK 4.x class com.facebook.internal.CallbackManagerImpl (sign-in and share service), written from the app's calls: callback manager; routes an activity result to the callback registered for its request code, and names the request codes the SDK starts its screens with.
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

import java.util.HashMap;
import java.util.Map;

public final class CallbackManagerImpl implements CallbackManager {
	public interface Callback {
		boolean onActivityResult(int resultCode, Intent data);
	}

	public enum RequestCodeOffset {
		Login(0xfb00);

		private final int requestCode;

		RequestCodeOffset(int requestCode) {
			this.requestCode = requestCode;
		}

		/**
		 * Fixed here; the SDK adds a configurable offset.
		 */
		public final int toRequestCode() {
			return requestCode;
		}
	}

	private static final Map<Integer, Callback> staticCallbacks = new HashMap<Integer, Callback>();

	// private in the SDK; the app registers its callback in it directly
	public final Map<Integer, Callback> callbacks = new HashMap<Integer, Callback>();

	public static synchronized void registerStaticCallback(int requestCode, Callback callback) {
		staticCallbacks.put(requestCode, callback);
	}

	private static synchronized Callback getStaticCallback(int requestCode) {
		return staticCallbacks.get(requestCode);
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		Callback callback = callbacks.get(requestCode);
		if (callback == null) {
			callback = getStaticCallback(requestCode);
		}
		return callback != null && callback.onActivityResult(resultCode, data);
	}
}
