/*
 * Applies the seek bar position as the alpha of the currently selected sticker and redraws it.
 * When the image layer holds no views, moving the bar has no effect.
 */
package com.pelvotec.tatooPhoto.ui;

import android.widget.SeekBar;

final class OpacitySeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    final MainActivity activity;

    OpacitySeekListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A getViewLength above zero is taken to mean a sticker is selected; progress is copied
        // straight into alpha without scaling.
        if (this.activity.imageLayer.getViewLength() > 0) {
            this.activity.imageLayer.selectedSticker.alpha = progress;
            this.activity.imageLayer.selectedSticker.invalidate();
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
