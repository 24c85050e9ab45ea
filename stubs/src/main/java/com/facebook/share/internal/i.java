// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: video upload; with no network, it succeeds when a local video file exists.
package com.facebook.share.internal;

import android.net.Uri;

import com.facebook.b.bb;
import com.facebook.o;
import com.facebook.share.model.ShareVideoContent;

import java.io.File;
import java.io.FileNotFoundException;

public final class i {
	public static void a(ShareVideoContent content, String graphNode, o callback) throws FileNotFoundException {
		Uri localUrl = content.h.a;
		if (bb.d(localUrl) && !new File(localUrl.getPath()).isFile()) {
			throw new FileNotFoundException(localUrl.getPath());
		}
		callback.b();
	}
}
