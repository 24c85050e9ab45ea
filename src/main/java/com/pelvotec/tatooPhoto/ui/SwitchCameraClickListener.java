/*
 * On tap, sends the "switchCamera" action to the host activity through TopBar.sendAction.
 */
package com.pelvotec.tatooPhoto.ui;

import android.view.View;

final class SwitchCameraClickListener implements View.OnClickListener {
	final TopBar topBar;

	SwitchCameraClickListener(TopBar topBar) {
		this.topBar = topBar;
	}

	@Override
	public final void onClick(View arg0) {
		final String newAction = "switchCamera";
		TopBar.sendAction(topBar, newAction);
	}
}
