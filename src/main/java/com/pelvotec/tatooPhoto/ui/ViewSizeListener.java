/*
 * Stores the measured size of a view in MainActivity.screenWidth and screenHeight after its first
 * layout pass.
 */
package com.pelvotec.tatooPhoto.ui;

import android.view.View;
import android.view.ViewTreeObserver;

final class ViewSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final MainActivity activity;
    final View         view;

    ViewSizeListener(MainActivity mainActivity, View targetView) {
        activity = mainActivity;
        view = targetView;
    }

    @Override
    public final void onGlobalLayout() {
        // Unregistering first makes this run once, so later layouts leave the stored size
        // unchanged.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        MainActivity.screenWidth = view.getWidth();
        MainActivity.screenHeight = view.getHeight();
    }
}
