/*
 * Long-press handler for the switch-camera button: shows the tooltip_switch string next to it
 * through TopBar.showTooltip and returns true, marking the long press consumed so no click
 * follows.
 */
package com.pelvotec.tatooPhoto.ui;

import android.view.View;
import android.widget.ImageButton;

import com.pelvotec.tatooPhoto.R;

final class SwitchLongClickListener implements View.OnLongClickListener {
	final TopBar topBar;
	final ImageButton switchCamera;

	SwitchLongClickListener(TopBar topBar, ImageButton switchCamera) {
		this.topBar = topBar;
		this.switchCamera = switchCamera;
	}

	@Override
	public final boolean onLongClick(View arg0) {
		TopBar.showTooltip(topBar, switchCamera,
				topBar.getResources().getString(R.string.tooltip_switch));
		return true;
	}
}
