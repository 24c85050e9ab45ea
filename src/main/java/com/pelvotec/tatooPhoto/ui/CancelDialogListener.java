/*
 * Dialog button handler tied to a MenuImages instance; clicking any button only dismisses the
 * dialog, whatever value which carries.
 */
package com.pelvotec.tatooPhoto.ui;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

    final MenuImages menuImages;

    CancelDialogListener(MenuImages images) {
        menuImages = images;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
