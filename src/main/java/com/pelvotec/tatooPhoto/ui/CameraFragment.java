/*
 * Shows a live camera preview inside a fragment and passes captured JPEG bytes to its host
 * activity. onAttach requires the activity to implement CameraResultListener. onResume picks a
 * camera id once, opens that camera through CameraOpener and adds a CameraPreview to layoutCamera.
 * onPause removes that preview and releases the camera, so a camera is held only between resume
 * and pause. Capture results arrive in JpegPictureCallback, which calls deliverPicture and then
 * finishCamera.
 */
package com.pelvotec.tatooPhoto.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelvotec.tatooPhoto.R;
import com.pelvotec.tatooPhoto.ui.widget.CameraPreview;
import com.pelvotec.tatooPhoto.util.CameraOpener;

public final class CameraFragment
        extends Fragment
        implements Camera.PictureCallback {
    /**
     * Open camera, or null while paused or after release; TakePictureListener and
     * RotationShutterCallback read it directly through the fragment.
     */
    Camera _camera;
    /**
     * -5 means no camera has been chosen yet; onResume replaces it with 0 or 1 when a camera
     * feature is reported and keeps that choice on later resumes.
     */
    int _cameraId = -5;
    /**
     * JPEG-stage callback given to takePicture; it holds this fragment so it can deliver the bytes
     * and then release the camera.
     */
    Camera.PictureCallback _pictureCallback = new JpegPictureCallback(this);
    private Context _appContext;
    private View _rootView;
    CameraPreview _previewView;

    /**
     * Host activity, set in onAttach and cleared in onDetach; deliverPicture needs it to be
     * non-null.
     */
    CameraResultListener listener;

    // Hands the JPEG data to the host activity, tagged with the camera that took it
    static void deliverPicture(CameraFragment fragment, byte[] data) {
        Intent intent = new Intent();
        // The raw JPEG bytes travel under the btmp_data extra.
        intent.putExtra("btmp_data", data);
        // Id 0 maps to CAMERA_BACK; any other id, such as 1, maps to CAMERA_FRONT.
        String cameraName = fragment._cameraId == 0 ? "CAMERA_BACK" : "CAMERA_FRONT";
        fragment.listener.deliverResult(intent, cameraName);
    }

    final void finishCamera() {
        Log.d("CAMERA RELEASE?: ", "FINISHH");
        releaseCamera();
    }

    final boolean hasCamera() {
        return _appContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    final boolean hasFrontCamera() {
        return _appContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }

    /**
     * When the activity does not implement CameraResultListener, the cast fails and is rethrown as
     * a ClassCastException naming the activity.
     */
    public final void onAttach(Activity activity) {
        Log.i("CAMERA", "onAttach");
        super.onAttach(activity);
        try {
            this.listener = (CameraResultListener) activity;
            return;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    public final void onCreate(Bundle savedInstanceState) {
        Log.i("CAMERA", "onCreate");
        super.onCreate(savedInstanceState);
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("CAMERA", "onCreateView");
        // Only inflates the layout; the preview is added later in onResume, once a camera has been
        // opened.
        this._rootView = inflater.inflate(R.layout.activity_camera, container, false);
        // The application context is used for the camera feature checks and for building the
        // preview views.
        this._appContext = getActivity().getApplicationContext();
        return this._rootView;
    }

    public final void onDestroy() {
        Log.i("CAMERA", "onDestroy");
        super.onDestroy();
    }

    public final void onDestroyView() {
        super.onDestroyView();
    }

    public final void onDetach() {
        Log.i("CAMERA", "onDetach");
        super.onDetach();
        this.listener = null;
    }


    public final void onPause() {
        Log.i("CAMERA", "onPause");
        super.onPause();
        ((LinearLayout) this._rootView.findViewById(R.id.layoutCamera)).removeView(this._previewView);
        this._previewView = null;
        releaseCamera();
    }

    /**
     * Captures are handled by _pictureCallback instead; this implementation does nothing with the
     * data.
     */
    public final void onPictureTaken(byte[] data, Camera camera) {
    }

    public final void onResume() {
        Log.i("CAMERA", "onResume");
        super.onResume();
        // Example: on a device that reports only the front camera feature, hasCamera is false and
        // hasFrontCamera true, so the id becomes 1 and is reused on every later resume.
        if (this._cameraId == -5) {
            if (hasCamera()) {
                this._cameraId = 0;
            } else if (hasFrontCamera()) {
                this._cameraId = 1;
            }
        }
        // A null result means no camera could be opened; then no preview is built and finishCamera
        // releases any camera still held.
        this._camera = CameraOpener.openCameraFacing(_cameraId);
        if (this._camera != null) {
            Log.i("CAMERA", "onStartAvailable");
            LinearLayout layout = (LinearLayout) this._rootView.findViewById(R.id.layoutCamera);
            SurfaceView surfaceView = new SurfaceView(this._appContext);
            // A fresh SurfaceView and CameraPreview are built on every resume because onPause
            // discards the previous preview.
            this._previewView = new CameraPreview(this._appContext, surfaceView);
            // The preview fills layoutCamera.
            this._previewView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            layout.addView(this._previewView);
            this._previewView.setCamera(this._camera);
        } else {
            finishCamera();
        }
    }

    public final void onStart() {
        Log.i("CAMERA", "onStart");
        super.onStart();
    }

    public final void onStop() {
        super.onStop();
    }

    /**
     * Calling this with no camera held only logs; setting _camera to null turns a second call into
     * a no-op.
     */
    final void releaseCamera() {
        Log.d("CAMERA RELEASE?: ", "" + this._camera);
        if (this._camera != null) {
            Log.d("CAMERA RELEASE", "");
            this._camera.release();
            this._camera = null;
        }
    }
}
