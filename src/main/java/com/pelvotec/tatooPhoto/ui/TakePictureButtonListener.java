/*
 * Click handler that asks TopBar to dispatch the takePicture action.
 */
package com.pelvotec.tatooPhoto.ui;

import android.view.View;

final class TakePictureButtonListener implements View.OnClickListener {

	final TopBar topBar;
	
	TakePictureButtonListener(TopBar topBar) {
		this.topBar = topBar;
	}

	@Override
	public final void onClick(View v) {
		TopBar.sendAction(topBar, "takePicture");

	}

}
