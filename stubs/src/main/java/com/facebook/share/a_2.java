// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: the share API; with no network, a photo share succeeds when every photo has a bitmap.
package com.facebook.share;

import android.os.Bundle;

import com.facebook.o;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

public final class a_2 {
	// message posted with the content, and the graph node it is posted to
	public String a;
	public String b = "me";
	public final ShareContent c;

	public a_2(ShareContent content) {
		c = content;
	}

	public static void a(Bundle parameters, ShareContent content) {
		if (content.d != null) {
			parameters.putString("ref", content.d);
		}
	}

	public final String a(String edge) {
		return b + "/" + edge;
	}

	public final void a(SharePhotoContent content, o callback) {
		for (SharePhoto photo : content.e) {
			if (photo.bitmap == null) {
				com.facebook.share.internal.f.a(callback, "A photo without a bitmap cannot be uploaded");
				return;
			}
		}
		callback.b();
	}

	public final void a(m request, f callback) {
		callback.a(request.parameters);
	}
}
