// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: builder of SharePhoto.
package com.facebook.share.model;

import android.graphics.Bitmap;
import android.net.Uri;

public final class m {
	public Bitmap b;
	Uri imageUrl;
	// the photo was taken or made by the user
	public boolean d;

	public final m a(SharePhoto photo) {
		if (photo != null) {
			b = photo.bitmap;
			imageUrl = photo.imageUrl;
			d = photo.userGenerated;
		}
		return this;
	}

	public final SharePhoto a() {
		return new SharePhoto(this);
	}
}
