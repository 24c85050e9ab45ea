/*
 * Closes the preferences screen when its close button is tapped.
 */
package com.pelvotec.tatooPhoto.ui.preferences;

import android.view.View;

import com.pelvotec.tatooPhoto.R;

final class CloseClickListener
  implements View.OnClickListener
{
  final SetPreferenceActivity activity;

  CloseClickListener(SetPreferenceActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View arg0)
  {
	  // overridePendingTransition is called right after finish, so the slide animations apply to
	  // this closing transition.
	  this.activity.finish();
	  this.activity.overridePendingTransition(R.animator.slide_in_activity,
				R.animator.slide_out_activity);
  }
  
}
