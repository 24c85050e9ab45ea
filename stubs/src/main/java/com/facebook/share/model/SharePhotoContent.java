// Stand-in for the Facebook Android SDK 4.x class com.facebook.share.model.SharePhotoContent and its Builder (sign-in and share service), written from the app's calls: shared photos.
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SharePhotoContent extends ShareContent {
	public static final class Builder {
		// private in the SDK; the app adds to it directly
		public final List<SharePhoto> photos = new ArrayList<SharePhoto>();
	}

	public final List<SharePhoto> photos;

	public SharePhotoContent(Builder builder) {
		photos = Collections.unmodifiableList(new ArrayList<SharePhoto>(builder.photos));
	}
}
