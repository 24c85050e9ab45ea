// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: shared photos.
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SharePhotoContent extends ShareContent {
	public final List<SharePhoto> e;

	public SharePhotoContent(o builder, byte unused) {
		e = Collections.unmodifiableList(new ArrayList<SharePhoto>(builder.e));
	}
}
