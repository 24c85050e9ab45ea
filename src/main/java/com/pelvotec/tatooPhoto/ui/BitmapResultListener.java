/*
 * Callback contract through which an implementer receives a finished Bitmap.
 */
package com.pelvotec.tatooPhoto.ui;

import android.graphics.Bitmap;

public interface BitmapResultListener {
    void onBitmapReady(Bitmap bitmap);
}
