/*
 * Long-press handler for the gallery button: shows the tooltip_gallery string next to it through
 * TopBar.showTooltip and returns true, marking the long press consumed so no click follows.
 */
package com.pelvotec.tatooPhoto.ui;

import android.view.View;
import android.widget.ImageButton;

import com.pelvotec.tatooPhoto.R;

final class GalleryLongClickListener implements View.OnLongClickListener {
	final TopBar topBar;
	final ImageButton gallery;

	GalleryLongClickListener(TopBar topBar, ImageButton gallery) {
		this.topBar = topBar;
		this.gallery = gallery;
	}

	@Override
	public final boolean onLongClick(View arg0) {
		TopBar.showTooltip(topBar, gallery,
				topBar.getResources().getString(R.string.tooltip_gallery));
		return true;
	}
}
