/*
 * Callback the host activity implements to receive action strings, such as "switchCamera", from
 * TopBar.
 */
package com.pelvotec.tatooPhoto.ui;

public interface TopBarListener {
	void onAction( String action);
}
