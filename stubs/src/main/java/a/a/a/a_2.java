// Stand-in for the android-rate library's AppRate under its ProGuard name; hands on to hotchemi.android.rate.AppRate.
package a.a.a;

import android.app.Activity;
import android.content.Context;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

public final class a_2 {
	private static a_2 instance;

	public Context f;
	public int a_3;
	public int b;
	public int c;
	public boolean d;
	public boolean e;
	public OnClickButtonListener g_3;

	public static a_2 a(Context context) {
		if (instance == null) {
			instance = new a_2();
		}
		instance.f = context.getApplicationContext();
		return instance;
	}

	public static void a(Activity activity) {
		a_2 settings = a((Context) activity);
		AppRate.with(activity)
				.setInstallDays(settings.a_3)
				.setLaunchTimes(settings.b)
				.setRemindInterval(settings.c)
				.setShowLaterButton(settings.d)
				.setDebug(settings.e)
				.setOnClickButtonListener(settings.g_3);
		AppRate.showRateDialogIfMeetsConditions(activity);
	}
}
