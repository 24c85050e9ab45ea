// Stand-in for the Facebook Android SDK 4.x class com.facebook.share.model.ShareVideoContent (sign-in and share service), written from the app's calls: a shared video with its preview photo.
package com.facebook.share.model;

public final class ShareVideoContent extends ShareContent {
	public SharePhoto previewPhoto;
	public ShareVideo video;
}
