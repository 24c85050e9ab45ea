// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: posts an open graph action once its parameters are ready.
package com.facebook.share;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.aq;
import com.facebook.o;
import com.facebook.share.model.ShareOpenGraphAction;

public final class f {
	private final a_2 shareApi;
	private final ShareOpenGraphAction action;
	private final b graphCallback;

	public f(a_2 shareApi, Bundle parameters, ShareOpenGraphAction action, b graphCallback, o callback) {
		this.shareApi = shareApi;
		this.action = action;
		this.graphCallback = graphCallback;
	}

	final void a(Bundle parameters) {
		new GraphRequest(AccessToken.a(), shareApi.a(action.b("og:type")), parameters, aq.POST, graphCallback).b();
	}
}
