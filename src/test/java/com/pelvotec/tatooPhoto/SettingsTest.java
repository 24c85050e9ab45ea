/*
 * Walks the settings screen opened from MainActivity's options button. It checks the version text
 * and the updates icon. It then fires each preference's click listener and inspects the intent
 * that click starts: review with and without a store app resolving, the contact and share mail
 * choosers, the updates page, the logo's developer page and the close button. The shadow records
 * started activities in order and each read consumes one, so every click is checked against its
 * own intent.
 */
package com.pelvotec.tatooPhoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.net.Uri;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.TextView;

import com.pelvotec.tatooPhoto.ui.MainActivity;
import com.pelvotec.tatooPhoto.ui.preferences.SetPreferenceActivity;
import com.pelvotec.tatooPhoto.ui.updateManager.UpdatePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDrawable;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Settings fragment found in the placeholder container; click() needs it set first.
	 */
	private PreferenceFragment prefs;

	/**
	 * Calls the listener directly instead of a UI click and returns the next activity started by
	 * the fragment's activity, or null if none was started.
	 */
	private Intent click(String key) {
		Preference preference = prefs.findPreference(key);
		preference.getOnPreferenceClickListener().onPreferenceClick(preference);
		return shadowOf(prefs.getActivity()).getNextStartedActivity();
	}

	@Test
	public void settingsScreenOpensEachPageAndCloses() {
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Set after MainActivity's setup but before settings open, so the updates preference gets
		// the animated download icon.
		MainActivity.updatesAvailable = true;
		main.findViewById(R.id.btn_options).performClick();
		// The options button starts settings for a result; its intent is reused to build
		// SetPreferenceActivity.
		Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
		SetPreferenceActivity settings = Robolectric.buildActivity(SetPreferenceActivity.class, intent).setup().get();
		prefs = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.placeholderpref);

		assertEquals("App version: 2.02 - 48", ((TextView) settings.findViewById(R.id.versionText)).getText().toString());
		ShadowDrawable icon = shadowOf(prefs.findPreference("updates").getIcon());
		assertEquals(R.drawable.download_animato, icon.getCreatedFromResId());

		// no store app: the web page, in a new task as it starts from the application context
		Intent review = click("recensione");
		assertEquals("https://play.google.com/store/apps/details?id=com.pelvotec.tatooPhoto", review.getDataString());
		assertTrue((review.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// Registering a store activity for the market URI makes the second review click use that
		// URI and that component.
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.applicationInfo = new ApplicationInfo();
		store.activityInfo.applicationInfo.packageName = "com.android.vending";
		store.activityInfo.name = "com.android.vending.AssetBrowserActivity";
		shadowOf(settings.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.pelvotec.tatooPhoto")), store);
		review = click("recensione");
		assertEquals("market://details?id=com.pelvotec.tatooPhoto", review.getDataString());
		assertEquals("com.android.vending", review.getComponent().getPackageName());

		// contact and share start a chooser, and the mail intent itself sits in the chooser's
		// EXTRA_INTENT.
		Intent mail = click("contact").getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("support@app.example", mail.getData().getSchemeSpecificPart());
		// The mail body opens with the same version line as the screen, spelled "App Version".
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("App Version: 2.02 - 48\n"));
		mail = click("share").getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith(settings.getString(R.string.message_share)));
		assertEquals(UpdatePage.class.getName(), click("updates").getComponent().getClassName());

		// The logo opens the developer page through a market URI.
		settings.findViewById(R.id.logoimg).performClick();
		assertEquals("market://dev?id=1234567890123456789", shadowOf(settings).getNextStartedActivity().getDataString());
		settings.findViewById(R.id.closebt).performClick();
		assertTrue(settings.isFinishing());
	}
}
