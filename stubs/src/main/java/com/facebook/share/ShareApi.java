// Stand-in for the Facebook Android SDK 4.x class com.facebook.share.ShareApi (sign-in and share service), written from the app's calls: the share API; with no network, a photo share succeeds when every photo has a bitmap.
package com.facebook.share;

import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.share.internal.ShareInternalUtility;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

public final class ShareApi {
	// These fields are private in the SDK; the app reads them directly.
	// message posted with the content, and the graph node it is posted to
	public String message;
	public String graphNode = "me";
	public final ShareContent shareContent;

	public ShareApi(ShareContent shareContent) {
		this.shareContent = shareContent;
	}

	public static void addCommonParameters(Bundle parameters, ShareContent content) {
		if (content.ref != null) {
			parameters.putString("ref", content.ref);
		}
	}

	public final String getGraphPath(String pathAfterGraphNode) {
		return graphNode + "/" + pathAfterGraphNode;
	}

	public final void sharePhotoContent(SharePhotoContent photoContent, FacebookCallback callback) {
		for (SharePhoto photo : photoContent.photos) {
			// A photo with only an imageUrl fails here; the SDK uploads it from the Uri.
			if (photo.bitmap == null) {
				ShareInternalUtility.invokeCallbackWithError(callback, "A photo without a bitmap cannot be uploaded");
				return;
			}
		}
		callback.onSuccess();
	}

	public final void stageCollectionValues(OpenGraphActionParameters collection, OpenGraphActionStagedListener listener) {
		listener.onComplete();
	}
}
