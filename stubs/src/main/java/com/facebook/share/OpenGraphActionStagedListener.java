// Stand-in for the Facebook Android SDK 4.x anonymous CollectionMapper.OnMapperCompleteListener of ShareApi's open graph share (sign-in and share service), written from the app's calls: posts an open graph action once its parameters are staged.
package com.facebook.share;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.share.model.ShareOpenGraphAction;

public final class OpenGraphActionStagedListener {
	private final ShareApi shareApi;
	private final Bundle parameters;
	private final ShareOpenGraphAction action;
	private final OpenGraphPostCallback requestCallback;

	/**
	 * Drops the callback, which the SDK's listener gives staging errors to.
	 */
	public OpenGraphActionStagedListener(ShareApi shareApi, Bundle parameters, ShareOpenGraphAction action, OpenGraphPostCallback requestCallback, FacebookCallback callback) {
		this.shareApi = shareApi;
		this.parameters = parameters;
		this.action = action;
		this.requestCallback = requestCallback;
	}

	final void onComplete() {
		new GraphRequest(AccessToken.getCurrentAccessToken(), shareApi.getGraphPath(action.getString("og:type")), parameters, HttpMethod.POST, requestCallback).executeAsync();
	}
}
