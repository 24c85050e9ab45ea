/*
 * Opens the first camera whose facing matches the requested Camera.CameraInfo facing value, and
 * returns null when opening fails.
 */
package com.pelvotec.tatooPhoto.util;

import android.hardware.Camera;
import android.util.Log;

public final class CameraOpener {
	
    public static Camera openCameraFacing(int cameraFacing) {
		Log.d("CAMERA getCameraInst:", "");
        Camera cam = null;
        try {
            int numberOfCameras = Camera.getNumberOfCameras();
            int idxCamera = -1;
            Camera.CameraInfo cameraInfo;
            // Stops at the first match; if none matches, idxCamera stays -1 and that index is
            // still passed to Camera.open.
            for (int i = 0; i < numberOfCameras; i++) {
                cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == cameraFacing) {
                    idxCamera = i;
                    break;
                }
            }
            try {
                // A failure to open is logged with the index tried and leaves cam null.
                cam = Camera.open(idxCamera);
            } catch (Exception e) {
            	logDebugException("CAMERA getCamera " + idxCamera + " failed", e);
            }
        } catch (Exception ex) {
        	// Covers failures while listing cameras; cam is released if it was set, and null is
        	// returned.
        	logDebugException("CAMERA getCamera failed", ex);
            if (cam != null) {
                cam.release();
                cam = null;
            }
        }
		return cam;
      }
	

	/**
	 * Logs a failed camera call together with its cause.
	 * 
	 * @param message
	 *            Message including which function failed
	 * @param t
	 *            The throwable that caused the failure.
	 */
	private static void logDebugException(String message, Throwable t) {
		CameraLog.logDebugException(message, t);
	}

}
