/*
 * Starts the camera preview once two events have both happened: setCamera hands in a camera, and
 * the holder's surfaceCreated reports a live surface. These can arrive in either order, and the
 * second one triggers startPreview; surfaceReady records the surface side until then. Layout
 * stretches the single surface child over the whole group.
 */
package com.pelvotec.tatooPhoto.ui.widget;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.pelvotec.tatooPhoto.util.CameraLog;

/**
 * Holds the SurfaceView that shows the camera's preview; the preview starts once both the camera
 * and the surface are there. The camera's owner, CameraFragment, stops and releases it.
 */
public final class CameraPreview extends ViewGroup implements SurfaceHolder.Callback {
	private final SurfaceView surfaceView;
	private Camera camera;
	private boolean surfaceReady = false;

	public CameraPreview(Context context, SurfaceView surfaceView) {
		super(context);
		this.surfaceView = surfaceView;
		addView(surfaceView);
		surfaceView.getHolder().addCallback(this);
	}

	public final void setCamera(Camera camera) {
		this.camera = camera;
		// Before surfaceCreated there is no surface for setPreviewDisplay to attach to, so the
		// start waits for that callback.
		if (surfaceReady) {
			startPreview();
		}
	}

	private void startPreview() {
		if (camera != null) {
			try {
				camera.setPreviewDisplay(surfaceView.getHolder());
				camera.startPreview();
			} catch (Exception e) {
				// A failed start is logged and swallowed, so the view stays in place without a
				// picture.
				CameraLog.logDebugException("camera preview failed", e);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Child coordinates are relative to this group, so right - left and bottom - top are its
		// own width and height.
		surfaceView.layout(0, 0, right - left, bottom - top);
	}

	public final void surfaceCreated(SurfaceHolder holder) {
		surfaceReady = true;
		startPreview();
	}

	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public final void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing the flag makes a later setCamera wait for the next surfaceCreated.
		surfaceReady = false;
	}
}
