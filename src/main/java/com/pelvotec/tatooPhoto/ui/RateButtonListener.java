package com.pelvotec.tatooPhoto.ui;

import android.util.Log;

import hotchemi.android.rate.OnClickButtonListener;

/**
 * Hears the rate prompt's buttons; it only logs which one was pressed.
 */
final class RateButtonListener implements OnClickButtonListener {
	final MainActivity activity;

	RateButtonListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	/**
	 * "which" is the rate library's button index. Every button ends here the same way, with only
	 * the log line differing.
	 */
	public final void onClickButton(int which) {
		Log.d("RateButton", "clicked " + which);
	}
}
