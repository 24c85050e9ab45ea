/*
 * Closes the owning UpdatePage when its close view is clicked, then applies the slide transition
 * so the activity leaves with an animation.
 */
package com.pelvotec.tatooPhoto.ui.updateManager;

import android.view.View;

import com.pelvotec.tatooPhoto.R;

final class CloseClickListener implements View.OnClickListener {
    final UpdatePage page;

    CloseClickListener(final UpdatePage page) {
        this.page = page;
    }

    public final void onClick(final View v) {
        page.finish();
        //End Animation activity
        page.overridePendingTransition(R.animator.slide_in_activity, R.animator.slide_out_activity);
    }
}
