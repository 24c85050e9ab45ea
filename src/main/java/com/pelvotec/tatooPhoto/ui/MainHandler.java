/*
 * Handles the reply to a JSON request: if the activity still exists, it stores the parsed array as
 * MainActivity.packs and refreshes the gear icon.
 */
package com.pelvotec.tatooPhoto.ui;

import android.os.Message;

import com.pelvotec.utils.JsonRequestHandler;

import java.lang.ref.WeakReference;

final class MainHandler extends JsonRequestHandler {
    /**
     * With a weak reference, a pending message does not keep a finished activity reachable.
     */
    private final WeakReference activityRef;

    public MainHandler(MainActivity mainActivity) {
        this.activityRef = new WeakReference<MainActivity>(mainActivity);
    }

    public final void handleMessage(Message msg) {
        MainActivity mainActivity = (MainActivity) this.activityRef.get();
        if (mainActivity != null) {
            MainActivity.packs = this.jsonArray;
            MainActivity.updateGearIcon();
        }
    }
}
