/*
 * Click handler that flips the category menu: it removes the menu when categoryOpen is true and
 * opens it otherwise.
 */
package com.pelvotec.tatooPhoto.ui;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
    final MainActivity activity;

    ToggleClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public final void onClick(View view) {
        if (this.activity.categoryOpen) {
            this.activity.removeCategoryMenu();
        } else {
            this.activity.openCategoryMenu();
        }
    }
}
