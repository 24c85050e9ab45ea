/*
 * Holds a MainActivity reference for an ActivityCallback implementation that adds no methods of
 * its own.
 */
package com.pelvotec.tatooPhoto.ui;

import external.lib.core.ActivityCallback;

final class MainActivityHolder
        implements ActivityCallback {
    final MainActivity activity;

    MainActivityHolder(MainActivity mainActivity) {
        activity = mainActivity;
    }
}
