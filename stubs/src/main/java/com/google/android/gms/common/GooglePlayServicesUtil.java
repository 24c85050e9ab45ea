// Stand-in for Google Play services' GooglePlayServicesUtil: services are always reported available.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {
	public static int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SUCCESS;
	}

	public static boolean isUserRecoverableError(int errorCode) {
		// This stand-in reports no error the user could fix by installing or updating anything.
		return false;
	}
}
