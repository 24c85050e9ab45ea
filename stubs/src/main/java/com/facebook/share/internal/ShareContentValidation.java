// Stand-in for the Facebook Android SDK 4.x class com.facebook.share.internal.ShareContentValidation (sign-in and share service), written from the app's calls: holds the share API's content validator, and the validators that check photos and open graph actions before they are shared.
package com.facebook.share.internal;

import com.facebook.FacebookException;
import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.SharePhoto;

public final class ShareContentValidation {
	public static class Validator {
		// set while open graph content is validated (private in the SDK; the app sets it directly)
		public boolean isOpenGraphContent;

		public final void validate(SharePhoto photo) {
			if (photo.bitmap == null && photo.imageUrl == null) {
				throw new FacebookException("SharePhoto does not have a Bitmap or ImageUrl specified");
			}
		}

		public final void validate(ShareOpenGraphAction action, boolean requireNamespace) {
			for (String key : action.getBundle().keySet()) {
				if (key.length() == 0 || (requireNamespace && key.indexOf(':') <= 0)) {
					throw new FacebookException("Invalid property name \"" + key + "\" on the open graph action");
				}
			}
		}
	}

	// the validator used for the share API
	public static final class ApiValidator extends Validator {
	}

	// private in the SDK; the app creates it lazily
	public static Validator apiValidator;
}
