/*
 * Shares the app by email: the localized share text is followed on a new line by the store link.
 * The recipient and subject are fixed, and the message goes out through PrefsFragment.sendEmail.
 */
package com.pelvotec.tatooPhoto.ui.preferences;

import android.preference.Preference;

import com.pelvotec.tatooPhoto.R;

final class ShareClickListener
  implements Preference.OnPreferenceClickListener
{
  ShareClickListener(PrefsFragment pf)
  {
    this.fragment = pf;
  }

  public final boolean onPreferenceClick(Preference pref) {
    String textContent = this.fragment.getResources().getString(R.string.message_share) + "\nhttps://play.google.com/store/apps/details?id=com.example.tatooapp";

    this.fragment.sendEmail("yourFriend@mail.com", "Tatoo app", textContent);
    // true tells the preference framework the click was handled.
    return true;
  }

  final PrefsFragment fragment;

}
