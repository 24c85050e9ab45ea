/*
 * Long-press handler for the flip button: shows the tooltip_flip string next to it through
 * TopBar.showTooltip and returns true, marking the long press consumed so no click follows.
 */
package com.pelvotec.tatooPhoto.ui;

import android.view.View;
import android.widget.ImageButton;

import com.pelvotec.tatooPhoto.R;

final class FlipLongClickListener implements View.OnLongClickListener {
	final TopBar topBar;

	final ImageButton flip;

	FlipLongClickListener(TopBar topBar, ImageButton flip) {
		this.topBar = topBar;
		this.flip = flip;
	}

	@Override
	public final boolean onLongClick(View arg0) {
		TopBar.showTooltip(topBar, flip,
				topBar.getResources().getString(R.string.tooltip_flip));
		return true;
	}
}
