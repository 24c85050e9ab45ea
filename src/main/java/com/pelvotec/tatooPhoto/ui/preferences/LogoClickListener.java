/*
 * Opens the developer's store page when the logo is tapped.
 */
package com.pelvotec.tatooPhoto.ui.preferences;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pelvotec.tatooPhoto.ui.MainActivity;

final class LogoClickListener
  implements View.OnClickListener
{
  final SetPreferenceActivity activity;

  LogoClickListener(SetPreferenceActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View arg0)
  {
	  String devId="1234567890123456789";
      MainActivity.appContext.getPackageName();
      // The market scheme is tried first; if no installed activity handles it,
      // ActivityNotFoundException triggers the same page by its web address in a browser.
      try {
          this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://dev?id=" + devId)));
          return;
      } catch (ActivityNotFoundException e) {
          this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=" + devId)));
      }
      return;
  }
  
}
