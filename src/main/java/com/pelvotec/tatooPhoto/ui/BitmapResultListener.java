package com.pelvotec.tatooPhoto.ui;

import android.graphics.Bitmap;

/**
 * Called with a bitmap when it is ready.
 */
public abstract interface BitmapResultListener {
    public abstract void onBitmapReady(Bitmap bitmap);
}
