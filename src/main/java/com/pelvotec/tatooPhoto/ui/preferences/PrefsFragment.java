/*
 * Preference screen that wires four preference keys to click listeners and offers sendEmail for
 * the contact and share listeners. The four handlers cover review, contact, share and updates.
 * capitalize is a static helper that ContactClickListener uses to build the device name.
 * onCreateView adjusts the default list view by adding a small image and removing the list's
 * padding.
 */
package com.pelvotec.tatooPhoto.ui.preferences;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pelvotec.tatooPhoto.R;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.CallbackManager;

public class PrefsFragment extends PreferenceFragment {

	private CallbackManager socialHelper;

	/**
	 * null or empty gives "", a string that already starts upper case is returned as is, and "htc"
	 * becomes "Htc".
	 */
	static String capitalize(String param) {
		if ((param == null) || (param.length() == 0))
			return "";
		char first = param.charAt(0);
		if (Character.isUpperCase(first)) {
			return param;
		}
		return Character.toUpperCase(first) + param.substring(1);
	}

	/**
	 * ACTION_SENDTO with a mailto URI limits the chooser to email apps; the subject and text go in
	 * as extras, and the chooser title comes from a string resource.
	 */
	final void sendEmail(String pEmail, String pSubject, String pText) {
		Uri uri = Uri.fromParts("mailto", pEmail, null);
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		intent.putExtra(Intent.EXTRA_SUBJECT, pSubject);
		intent.putExtra(Intent.EXTRA_TEXT, pText);
		startActivity(Intent.createChooser(intent, getResources().getString(R.string.chose_client)));
	}

	@Override
	public void onCreate(Bundle pBundle) {
		super.onCreate(pBundle);

		socialHelper = new CallbackManagerImpl();

		// The preferences XML must define the keys "recensione", "contact", "share" and "updates",
		// since each lookup below is used without a null check.
		addPreferencesFromResource(R.xml.preferences);

		Preference preference = findPreference("recensione");
		preference.setOnPreferenceClickListener(new ReviewClickListener(this));
		preference = findPreference("contact");

		preference.setOnPreferenceClickListener(new ContactClickListener(this));

		preference = findPreference("share");

		preference.setOnPreferenceClickListener(new ShareClickListener(this));

		preference = findPreference("updates");
	    preference.setOnPreferenceClickListener(new UpdatesClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater pInflater, ViewGroup pRoot,
			Bundle pBundle) {
		@SuppressWarnings("deprecation")
		LinearLayout view = (LinearLayout) super.onCreateView(pInflater, pRoot,
				pBundle);

		// A fixed 54 by 54 pixel image view, not scaled by density.
		int px = 54;
		ImageView imgView = new ImageView(this.getActivity().getBaseContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				px, px);
		// Pinned to the right edge of the linear layout, or its end on API 17 and up.
		params.gravity = Gravity.RIGHT;
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
		      params.gravity = Gravity.END;
		}
		imgView.setLayoutParams(params);
		view.addView(imgView);

		if (view != null) {
			ListView localListView = (ListView) view
					.findViewById(android.R.id.list);
			// Clears the padding the default list applies, so items reach the edges.
			localListView.setPadding(0, 0, 0, 0);
		}

		return view;
	}

}
