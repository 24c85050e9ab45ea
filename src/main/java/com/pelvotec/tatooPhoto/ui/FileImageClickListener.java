/*
 * Loads a downloaded pack image from app-private storage when its thumbnail is tapped and hands
 * the decoded bitmap to MenuImages. When the file is absent, it asks MenuImages to show the pack
 * update dialog.
 */
package com.pelvotec.tatooPhoto.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import java.io.File;

final class FileImageClickListener implements View.OnClickListener {

    final MenuImages menuImages;
    final String     resourceName;
    final String     folderName;

    FileImageClickListener(MenuImages images, String resourceNameValue, String folderNameValue) {
        menuImages = images;
        resourceName = resourceNameValue;
        folderName = folderNameValue;
    }

    public final void onClick(View v) {
        // resourceName must have at least six characters or substring throws; for example, a
        // ten-character name keeps only its last four.
        String name = resourceName.substring(6, resourceName.length());
        String filesDir = MainActivity.appContext.getFilesDir().getAbsolutePath() + "/";
        String dirPath = filesDir + folderName + "/";
        // The file looked up is the files directory, then folderName, then the trimmed name with a
        // .png suffix.
        File img = new File(dirPath + name + ".png");
        // A missing file offers the pack for download in place of adding an image.
        if (img.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(img.getAbsolutePath());
            MenuImages.deliverBitmap(menuImages, bitmap);

            return;
        }
        MenuImages.showUpdateDialog(menuImages);
    }
}
