package com.pelvotec.tatooPhoto.ui;

import android.view.View;
import android.widget.ImageButton;

import com.pelvotec.tatooPhoto.R;

/**
 * Shows the share tooltip next to the button. Returning true stops a normal click from firing as
 * well.
 */
final class ShareLongClickListener implements View.OnLongClickListener {

	final TopBar      topBar;
	final ImageButton button;

	ShareLongClickListener(TopBar topBar, ImageButton button) {
		this.topBar = topBar;
		this.button = button;
	}

	@Override
	public final boolean onLongClick(View v) {
	    TopBar.showTooltip(topBar,button, topBar.getResources().getString(R.string.tooltip_share));

		return true;

	}

}
