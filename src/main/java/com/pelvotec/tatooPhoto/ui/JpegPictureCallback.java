/*
 * Receives the JPEG stage of a capture and forwards the bytes to the fragment's host through
 * deliverPicture. It then releases the camera, which stays closed until the fragment resumes.
 */
package com.pelvotec.tatooPhoto.ui;

import android.hardware.Camera;
import android.util.Log;

final class JpegPictureCallback implements Camera.PictureCallback {
    final CameraFragment fragment;

    JpegPictureCallback(CameraFragment cameraFragment) {
        fragment = cameraFragment;
    }

    public final void onPictureTaken(byte[] data, Camera camera) {
        CameraFragment.deliverPicture(this.fragment, data);
        Log.d("CAMERA RELEASE?: ", "cameraPictureCallbackJpeg");
        this.fragment.finishCamera();
    }
}
