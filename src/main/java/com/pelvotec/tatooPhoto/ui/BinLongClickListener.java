/*
 * Long-press handler for the bin button: shows the tooltip_bin string next to it through
 * TopBar.showTooltip and returns true, marking the long press consumed so no click follows.
 */
package com.pelvotec.tatooPhoto.ui;

import android.view.View;
import android.widget.ImageButton;

import com.pelvotec.tatooPhoto.R;

final class BinLongClickListener implements View.OnLongClickListener {
	final TopBar topBar;
	final ImageButton bin;

	BinLongClickListener(TopBar topBar, ImageButton bin) {
		this.topBar = topBar;
		this.bin = bin;
	}

	@Override
	public final boolean onLongClick(View arg0) {
		TopBar.showTooltip(topBar, bin,
				topBar.getResources().getString(R.string.tooltip_bin));
		return true;
	}
}
