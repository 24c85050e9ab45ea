// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: an open graph action, a set of named values.
package com.facebook.share.model;

import android.os.Bundle;

public final class ShareOpenGraphAction {
	private final Bundle values = new Bundle();

	public final Bundle a() {
		return new Bundle(values);
	}

	public final Object a(String key) {
		return values.get(key);
	}

	public final String b(String key) {
		return values.getString(key);
	}
}
