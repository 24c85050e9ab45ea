/*
 * Dialog button handler that moves the user from a MenuImages dialog to the pack update page,
 * whichever button value arrives.
 */
package com.pelvotec.tatooPhoto.ui;

import android.content.DialogInterface;

/**
 * Dismisses the dialog and then opens the update page.
 */
final class MenuResetDialogListener implements DialogInterface.OnClickListener {

    final MenuImages menuImages;

    MenuResetDialogListener(MenuImages images) {
        menuImages = images;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        MenuImages.openUpdatePage(menuImages);
    }
}
