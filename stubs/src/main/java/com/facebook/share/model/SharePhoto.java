// Stand-in for the Facebook Android SDK 4.x class com.facebook.share.model.SharePhoto and its Builder (sign-in and share service), written from the app's calls: a shared photo.
package com.facebook.share.model;

import android.graphics.Bitmap;
import android.net.Uri;

public final class SharePhoto {
	public static final class Builder {
		// private in the SDK; the app sets them directly
		public Bitmap bitmap;
		Uri imageUrl;
		// the photo was taken or made by the user
		public boolean userGenerated;

		public final Builder readFrom(SharePhoto photo) {
			if (photo != null) {
				bitmap = photo.bitmap;
				imageUrl = photo.imageUrl;
				userGenerated = photo.userGenerated;
			}
			return this;
		}

		public final SharePhoto build() {
			return new SharePhoto(this);
		}
	}

	public final Bitmap bitmap;
	public final Uri imageUrl;
	public final boolean userGenerated;

	SharePhoto(Builder builder) {
		bitmap = builder.bitmap;
		imageUrl = builder.imageUrl;
		userGenerated = builder.userGenerated;
	}
}
