/*
 * Wraps android.util.Log under the single tag CameraSpike and prefixes each message with the
 * current thread name and "| ", so "saved" logged on the main thread reads "main| saved".
 */
package com.pelvotec.tatooPhoto.util;

import android.util.Log;

/**
 * Helper for logging; every message is prefixed with the current thread's name.
 * 
 */
public final class CameraLog {
	private static final String TAG = "CameraSpike";

	public static void logInfo(String str) {
		Log.i(TAG, Thread.currentThread().getName() + "| " + str, null);
	}

	public static void logDebugException(String str, Throwable e) {
			// The only method here that passes a throwable on, so its stack trace appears in the
			// log.
			Log.d(TAG, Thread.currentThread().getName() + "| " + str, e);
	}

	public static void logError(String str) {
		Log.e(TAG, Thread.currentThread().getName() + "| " + str, null);
	}

	public static void logVerbose(String str) {
		Log.v(TAG, Thread.currentThread().getName() + "| " + str);
	}
}
