// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: a shared video with its preview photo.
package com.facebook.share.model;

public final class ShareVideoContent extends ShareContent {
	public SharePhoto g;
	public ShareVideo h;
}
