/*
 * Toggles a row's thumbnail grid and flips the button label. Hiding only changes visibility;
 * showing makes the grid visible, marks it shown and loads the thumbnails, downloading them first
 * if the database says they are missing.
 */
package com.pelvotec.tatooPhoto.ui.updateManager;

import android.view.View;
import android.widget.Button;

import com.pelvotec.tatooPhoto.R;

final class ThumbsToggleListener implements View.OnClickListener {
    final UpdateItemView item;
    final Button reference;

    ThumbsToggleListener(final UpdateItemView item, final Button button) {
        this.item = item;
        reference = button;
    }

    public final void onClick(View v) {
        if (item.thumbsVisible == true) {
            String showText = item.getResources().getString(R.string.mostra_thumbs_bt);
            reference.setText(showText);
            item.hideThumbs();
        } else {
            String hideText = item.getResources().getString(R.string.hide_thumbs_bt);
            reference.setText(hideText);
            item.thumbsGrid.setVisibility(View.VISIBLE);
            item.thumbsVisible = true;
            item.loadThumbs();
        }

    }
}
