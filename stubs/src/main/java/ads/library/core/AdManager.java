// Stand-in for the ads library's AdManager: shows no ad, only logs that one was asked for.
package ads.library.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class AdManager {
	private static final String TAG = "AdManager";

	private static AdManager instance;

	public static synchronized AdManager getInstance(Context context) {
		if (instance == null) {
			instance = new AdManager();
		}
		return instance;
	}

	public void show(Activity activity) {
		Log.i(TAG, "show");
	}
}
