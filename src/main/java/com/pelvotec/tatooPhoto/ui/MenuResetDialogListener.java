package com.pelvotec.tatooPhoto.ui;

import android.content.DialogInterface;

/**
 * Dismisses the dialog and then resets the category.
 */
final class MenuResetDialogListener implements DialogInterface.OnClickListener {

    final MenuImages menuImages;

    MenuResetDialogListener(MenuImages images) {
        menuImages = images;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        MenuImages.resetCategoria(menuImages);
    }
}
