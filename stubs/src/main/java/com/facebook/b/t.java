// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: request codes the SDK starts its screens with.
package com.facebook.b;

public enum t {
	Login(0xfb00);

	private final int requestCode;

	t(int requestCode) {
		this.requestCode = requestCode;
	}

	public final int a() {
		return requestCode;
	}
}
