package com.pelvotec.tatooPhoto.ui.preferences;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.Preference;

import com.pelvotec.tatooPhoto.ui.MainActivity;

/**
 * Opens this app's store page.
 */
final class ReviewClickListener implements Preference.OnPreferenceClickListener {
	ReviewClickListener(PrefsFragment pf) {
		fragment = pf;
	}

	public final boolean onPreferenceClick(Preference pref) {
		Context cxt = MainActivity.appContext;

		// For example, a package named p gives "details?id=p", which is used both for the market
		// scheme and the web URL.
		final String uri = "details?id=" + MainActivity.appContext.getPackageName();

		final Intent i = new Intent(Intent.ACTION_VIEW).setData(Uri
				.parse("market://" + uri));

		boolean success = false;

		// Prefer the Play Store app; fall back to the web page otherwise
		for (ResolveInfo info : cxt.getPackageManager().queryIntentActivities(
				i, 0)) {

			// Only the Play Store activity is launched, and it is pinned by component so no
			// chooser appears.
			if (!info.activityInfo.applicationInfo.packageName
					.equals("com.android.vending"))
				continue;
			ActivityInfo activityInfo = info.activityInfo;
			ComponentName cn = new ComponentName(
					activityInfo.applicationInfo.packageName,
					activityInfo.name);
			// NEW_TASK is needed because the start uses the application context, not an activity.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			i.setComponent(cn);
			cxt.startActivity(i);
			success = true;
			break;
		}
		// If the store app is not installed, the store's website opens in a browser (in a new task,
		// as it too starts from the application context).
		if (!success) {
			cxt.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/" + uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
		return true;
	}

	final PrefsFragment fragment;
}
