package com.pelvotec.tatooPhoto.ui;

import android.view.View;
import android.widget.ImageButton;

import com.pelvotec.tatooPhoto.R;

/**
 * Shows the save tooltip. Returning true marks the long press as handled, so the save click does
 * not run.
 */
final class SaveLongClickListener implements View.OnLongClickListener {

	final TopBar      topBar;
	final ImageButton button;

	SaveLongClickListener(TopBar topBar, ImageButton button) {
		this.topBar = topBar;
		this.button = button;
	}

	@Override
	public final boolean onLongClick(View v) {
		TopBar.showTooltip(topBar, button, topBar.getResources().getString(
				R.string.tooltip_save));

		return true;

	}

}
