// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: a shared video.
package com.facebook.share.model;

import android.net.Uri;

public final class ShareVideo {
	// local URL of the video
	public Uri a;
}
