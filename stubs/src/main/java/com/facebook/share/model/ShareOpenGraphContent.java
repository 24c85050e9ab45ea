// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: a shared open graph action.
package com.facebook.share.model;

public final class ShareOpenGraphContent extends ShareContent {
	// the action and the name of its preview property
	public ShareOpenGraphAction e;
	public String f;
}
