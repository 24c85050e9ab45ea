// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: the parameters of an open graph action, ready to post.
package com.facebook.share;

import android.os.Bundle;

public final class m {
	final Bundle parameters;

	public m(a_2 shareApi, Bundle parameters) {
		this.parameters = parameters;
	}
}
