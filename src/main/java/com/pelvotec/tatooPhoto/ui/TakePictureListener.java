/*
 * Starts a capture on the camera held by the fragment tagged frg_camera, first starting autofocus
 * when the focus mode is auto. It attaches the rotation shutter callback only when the volume
 * preference is on.
 */
package com.pelvotec.tatooPhoto.ui;

import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

final class TakePictureListener
        implements View.OnClickListener {
    final MainActivity activity;

    TakePictureListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public final void onClick(View view) {
        // The fragment must be present and resumed with an open camera; a null fragment or a null
        // _camera throws on the calls below.
        CameraFragment cameraFragment = (CameraFragment) MainActivity.fragmentManager.findFragmentByTag("frg_camera");
        Log.d("CAMERA:", "takePicture");
        RotationShutterCallback shutterCallback = new RotationShutterCallback(
                cameraFragment);
        Log.d("CAMERA:", "takePicture 2 " + cameraFragment._camera);
        Log.d("CAMERA:", "takePicture 2a " + cameraFragment._camera.getParameters());
        Log.d("CAMERA:", "takePicture 3 auto");
        if ("auto".equals(cameraFragment._camera.getParameters().getFocusMode())) {
            Log.d("CAMERA:", "takePicture AA ");
            // autoFocus with a null callback starts focusing without waiting for it to finish
            // before the picture is taken.
            cameraFragment._camera.autoFocus(null);
        }
        Log.d("CAMERA:", "takePicture 3");
        // The volume preference defaults to true when it has never been set.
        boolean soundEnabled = PreferenceManager.getDefaultSharedPreferences(MainActivity.appContext).getBoolean("volume", true);
        Log.d("CAMERA:", "takePicture 4");
        // Both branches pass _pictureCallback as the JPEG callback; they differ only in the
        // shutter callback.
        if (soundEnabled) {
            cameraFragment._camera.takePicture(shutterCallback, null, null, cameraFragment._pictureCallback);
            return;
        }
        cameraFragment._camera.takePicture(null, null, null, cameraFragment._pictureCallback);
    }
}
