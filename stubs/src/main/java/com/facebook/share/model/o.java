// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: builder of SharePhotoContent.
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

public final class o {
	public final List<SharePhoto> e = new ArrayList<SharePhoto>();
}
