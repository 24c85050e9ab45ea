/*
 * Dialog button handler created with the MainActivity; every click, whichever button it comes
 * from, only dismisses the dialog and does nothing more.
 */
package com.pelvotec.tatooPhoto.ui;

import android.content.DialogInterface;

final class DismissDialogListener
        implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DismissDialogListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
