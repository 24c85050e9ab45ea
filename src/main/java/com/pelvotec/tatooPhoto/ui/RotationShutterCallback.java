/*
 * At the shutter moment, sets the camera's rotation parameter to 90 degrees for the picture being
 * taken. TakePictureListener passes it only when the volume preference is on.
 */
package com.pelvotec.tatooPhoto.ui;

import android.hardware.Camera;

final class RotationShutterCallback implements Camera.ShutterCallback {
    final CameraFragment fragment;

    RotationShutterCallback(CameraFragment cameraFragment) {
        fragment = cameraFragment;
    }

    public final void onShutter() {
        Camera.Parameters parameters = this.fragment._camera.getParameters();
        parameters.set("rotation", "90");
        this.fragment._camera.setParameters(parameters);
    }
}
