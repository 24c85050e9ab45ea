package com.pelvotec.tatooPhoto.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

final class ResourceImageClickListener implements View.OnClickListener {

    final MenuImages menuImages;
    final String     resourceName;

    ResourceImageClickListener(MenuImages images, String resourceNameValue) {
        menuImages = images;
        resourceName = resourceNameValue;
    }

    /**
     * The first six characters of resourceName are removed before the drawable lookup. Names
     * shorter than six characters throw.
     */
    @Override
    public final void onClick(View v) {
        String name = resourceName.substring(6, resourceName.length());
        int identifier = menuImages.getResources().getIdentifier(name, "drawable",
                                                                 menuImages.getActivity().getApplicationContext().getPackageName());
        // getIdentifier returns 0 when the drawable does not exist; then the pack is offered for
        // download and no image is added.
        if (identifier != 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(menuImages.getResources(),
                                                         identifier);
            MenuImages.deliverBitmap(menuImages, bitmap);

            return;
        }
        MenuImages.showUpdateDialog(menuImages);
    }
}
