/*
 * Click handler that asks TopBar to dispatch the openGallery action.
 */
package com.pelvotec.tatooPhoto.ui;

import android.view.View;

final class OpenGalleryListener implements View.OnClickListener {

	final TopBar topBar;
	
	OpenGalleryListener(TopBar topBar) {
		this.topBar = topBar;
	}

	@Override
	public final void onClick(View v) {
		TopBar.sendAction(topBar, "openGallery");


	}

}
