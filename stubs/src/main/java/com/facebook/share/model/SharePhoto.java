// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: a shared photo.
package com.facebook.share.model;

import android.graphics.Bitmap;
import android.net.Uri;

public final class SharePhoto {
	public final Bitmap bitmap;
	public final Uri imageUrl;
	public final boolean userGenerated;

	SharePhoto(m builder) {
		bitmap = builder.b;
		imageUrl = builder.imageUrl;
		userGenerated = builder.d;
	}
}
