// Stand-in for the android-rate library's PreferenceHelper under its ProGuard name; same file and keys as hotchemi.android.rate.
package a.a.a;

import android.content.Context;
import android.content.SharedPreferences;

public final class g {
	private static final String PREF_FILE_NAME = "android_rate_pref_file";
	private static final String PREF_KEY_LAUNCH_TIMES = "android_rate_launch_times";

	public static SharedPreferences.Editor a(Context context) {
		return context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).edit();
	}

	public static void a(SharedPreferences.Editor editor) {
		editor.apply();
	}

	public static int c(Context context) {
		return context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).getInt(PREF_KEY_LAUNCH_TIMES, 0);
	}
}
