/*
 * Long-press handler for the new-photo button that shows its tooltip through TopBar; returning
 * true consumes the press, so no ordinary click follows.
 */
package com.pelvotec.tatooPhoto.ui;

import android.view.View;
import android.widget.ImageButton;

import com.pelvotec.tatooPhoto.R;

final class NewPhotoLongClickListener implements View.OnLongClickListener {

	final TopBar      topBar;
	final ImageButton button;

	NewPhotoLongClickListener(TopBar topBar, ImageButton button) {
		this.topBar = topBar;
		this.button = button;
	}

	@Override
	public final boolean onLongClick(View v) {
		TopBar.showTooltip(topBar, button, topBar.getResources().getString(
				R.string.tooltip_newfoto));
		return true;

	}

}
