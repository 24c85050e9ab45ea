// Stand-in for the Facebook Android SDK 4.x anonymous CollectionMapper.Collection of ShareApi's open graph share (sign-in and share service), written from the app's calls: the parameters of an open graph action, to be staged before they are posted.
package com.facebook.share;

import android.os.Bundle;

public final class OpenGraphActionParameters {
	/**
	 * Keeps neither argument; the SDK's collection reads and writes the parameters bundle.
	 */
	public OpenGraphActionParameters(ShareApi shareApi, Bundle parameters) {
	}
}
