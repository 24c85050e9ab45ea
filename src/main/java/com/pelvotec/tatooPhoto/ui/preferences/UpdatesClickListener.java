/*
 * Opens the update page from the preferences list and plays the slide animations.
 */
package com.pelvotec.tatooPhoto.ui.preferences;

import android.content.Intent;
import android.preference.Preference;

final class UpdatesClickListener
  implements Preference.OnPreferenceClickListener
{
  final PrefsFragment fragment;

  UpdatesClickListener(PrefsFragment f)
  {
    this.fragment = f;
  }

  @SuppressWarnings("deprecation")
public final boolean onPreferenceClick(Preference pref)
  {
    Intent intentPref = new Intent();
    // Starts UpdatePage from the fragment's activity, so it opens on top of the preferences
    // screen.
    intentPref.setClass(this.fragment.getActivity(), com.pelvotec.tatooPhoto.ui.updateManager.UpdatePage.class);
    this.fragment.startActivity(intentPref);
    // Called right after startActivity, so the slide animations replace the default transition
    // into the update page.
    this.fragment.getActivity().overridePendingTransition(com.pelvotec.tatooPhoto.R.animator.slide_in_activity, com.pelvotec.tatooPhoto.R.animator.slide_out_activity);
    return true;
  }

}
