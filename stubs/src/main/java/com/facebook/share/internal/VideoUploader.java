// Stand-in for the Facebook Android SDK 4.x class com.facebook.share.internal.VideoUploader (sign-in and share service), written from the app's calls: video upload; with no network, it succeeds when a local video file exists.
package com.facebook.share.internal;

import android.net.Uri;

import com.facebook.FacebookCallback;
import com.facebook.internal.Utility;
import com.facebook.share.model.ShareVideoContent;

import java.io.File;
import java.io.FileNotFoundException;

public final class VideoUploader {
	public static void uploadAsync(ShareVideoContent videoContent, String graphNode, FacebookCallback callback) throws FileNotFoundException {
		Uri localUrl = videoContent.video.localUrl;
		if (Utility.isFileUri(localUrl) && !new File(localUrl.getPath()).isFile()) {
			throw new FileNotFoundException(localUrl.getPath());
		}
		callback.onSuccess();
	}
}
