// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: checks photos and open graph actions before they are shared.
package com.facebook.share.internal;

import com.facebook.q;
import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.SharePhoto;

public class d {
	// set while open graph content is validated
	public boolean a;

	public final void a(SharePhoto photo) {
		if (photo.bitmap == null && photo.imageUrl == null) {
			throw new q("SharePhoto does not have a Bitmap or ImageUrl specified");
		}
	}

	public final void a(ShareOpenGraphAction action, boolean requireNamespace) {
		for (String key : action.a().keySet()) {
			if (key.length() == 0 || (requireNamespace && key.indexOf(':') <= 0)) {
				throw new q("Invalid property name \"" + key + "\" on the open graph action");
			}
		}
	}
}
