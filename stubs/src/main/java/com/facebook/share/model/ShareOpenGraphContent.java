// Stand-in for the Facebook Android SDK 4.x class com.facebook.share.model.ShareOpenGraphContent (sign-in and share service), written from the app's calls: a shared open graph action.
package com.facebook.share.model;

public final class ShareOpenGraphContent extends ShareContent {
	// the action and the name of its preview property
	public ShareOpenGraphAction action;
	public String previewPropertyName;
}
