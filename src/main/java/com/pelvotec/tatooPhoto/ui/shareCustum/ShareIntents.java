package com.pelvotec.tatooPhoto.ui.shareCustum;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import com.pelvotec.tatooPhoto.ui.MainActivity;

public final class ShareIntents {
	public Context context;
	
	private final com.facebook.share.widget.ShareDialog shareDialog;
	
	public Uri uri;
	
	
	String subject;
	String text;
	
	
	
	public ShareIntents(Context context, String subject, String text ) {
		this.context = context;
		
		this.subject = subject;
		this.text= text;
		
		shareDialog = new com.facebook.share.widget.ShareDialog(MainActivity.activity);
	}

	/**
	 * Matches any package name containing "facebook", so unrelated packages can match too; every
	 * entry must be a ResolveInfo.
	 */
	public static Boolean containsFacebookApp(Object array[]) {

		Boolean facebook = false;

		for (int i = 0; i < array.length; i++) {
			String appPackageName = ((ResolveInfo) array[i]).activityInfo.packageName;

			Log.v("LIST APPS ", appPackageName);

			if (appPackageName.contains("facebook")) {
				facebook = true;
			}

		}

		return facebook;
	}

	
	/**
	 * Moves entries whose package names contain whatsapp, facebook or mail to the front, in place.
	 * Scanning stops when the index meets swapIndex, so the order of the entries moved to the
	 * front is not kept.
	 */
	public static void sortPriorityAppsFirst(Object array[]) {

		
		int swapIndex = 0;
		ResolveInfo temp;

		for (int i = array.length - 1; i > swapIndex; i--) {
			if (array[i] != null) {
				String appPackageName = ((ResolveInfo) array[i]).activityInfo.packageName;

				if (appPackageName.contains("whatsapp")
						|| appPackageName.contains("facebook")
						|| appPackageName.contains("mail")) {
					temp = (ResolveInfo) array[swapIndex];

					array[swapIndex] = array[i];
					array[i] = temp;

					swapIndex += 1;
					// The entry swapped in to i is looked at again, as it may be a priority app.
					i++;
				}

			} else {
				// A null entry is swapped with the first slot after those already moved, and the
				// entry swapped in to i is looked at again.
				temp = (ResolveInfo) array[swapIndex];
				array[swapIndex] = null;
				array[i] = temp;

				swapIndex += 1;
				i++;
			}

		}

	}



	
}
