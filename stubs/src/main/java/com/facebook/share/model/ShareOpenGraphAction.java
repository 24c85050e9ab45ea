// Stand-in for the Facebook Android SDK 4.x class com.facebook.share.model.ShareOpenGraphAction (sign-in and share service), written from the app's calls: an open graph action, a set of named values.
package com.facebook.share.model;

import android.os.Bundle;

public final class ShareOpenGraphAction {
	private final Bundle bundle = new Bundle();

	public final Bundle getBundle() {
		return new Bundle(bundle);
	}

	public final Object get(String key) {
		return bundle.get(key);
	}

	public final String getString(String key) {
		return bundle.getString(key);
	}
}
