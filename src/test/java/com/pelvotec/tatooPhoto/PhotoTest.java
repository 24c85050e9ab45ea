/*
 * Exercises MainActivity's camera screen under Robolectric with two fake cameras, back as id 0 and
 * front as id 1. The helpers act out the system's part. previewing fires the surface callbacks,
 * takePicture fires the callbacks stored in the camera, and pick answers the gallery intent
 * through MediaRows, a content provider registered under the media authority. Each test then reads
 * the shown image's matrix, the button visibility string, or whether the camera is previewing.
 */
package com.pelvotec.tatooPhoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvotec.tatooPhoto.ui.MainActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/** Take a picture, switch camera, pick from the gallery, new photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PhotoTest {
	private MainActivity activity;

	/** The gallery's MediaStore row: DATA is the picked file, ORIENTATION 90. */
	public static class MediaRows extends ContentProvider {
		/**
		 * The field is static so that pick can set it before Robolectric builds the provider.
		 */
		static String path;
		public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
			MatrixCursor cursor = new MatrixCursor(columns);
			cursor.addRow(new Object[] { columns[0].equals("_data") ? path : 90 });
			return cursor;
		}
		public boolean onCreate() { return true; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	@Before
	public void launchWithBackAndFrontCamera() {
		// Facing 0 and 1 are CAMERA_FACING_BACK and CAMERA_FACING_FRONT, and each camera id equals
		// its facing.
		for (int facing = 0; facing < 2; facing++) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			info.facing = facing;
			ShadowCamera.addCameraInfo(facing, info);
		}
		PackageManager pm = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager();
		// Both camera features are declared so the activity finds a back and a front camera.
		shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private Camera camera() {
		// The camera is read by reflection from the private _camera field of the fragment tagged
		// frg_camera.
		return ReflectionHelpers.getField(activity.getFragmentManager().findFragmentByTag("frg_camera"), "_camera");
	}

	/** Plays the system creating the preview's surface; is the camera previewing? */
	private boolean previewing() {
		// The preview group is child 0 of layoutCamera, and its surface view is that group's child
		// 0.
		ViewGroup preview = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.layoutCamera)).getChildAt(0);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) preview.getChildAt(0)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			// Robolectric's fake holder does not create a surface by itself, so every registered
			// callback is called by hand.
			callback.surfaceCreated(holder);
		}
		// isPreviewing is true only after startPreview has run on this camera.
		return shadowOf(camera()).isPreviewing();
	}

	private static byte[] jpeg(int width, int height) throws Exception {
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		// The RGB image has no alpha channel, which the JPEG writer accepts; only the image's size
		// matters to the tests.
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
		return jpeg.toByteArray();
	}

	/** Taps capture and plays the camera (shutter, then the JPEG); returns the shown image's matrix. */
	private float[] takePicture(byte[] jpeg) throws Exception {
		Camera camera = camera();
		// The callbacks the app passed to takePicture are read back from the camera's fields and
		// fired in a real camera's order: shutter first, then the JPEG.
		activity.findViewById(R.id.button_capture).performClick();
		((Camera.ShutterCallback) ReflectionHelpers.getField(camera, "mShutterCallback")).onShutter();
		((Camera.PictureCallback) ReflectionHelpers.getField(camera, "mJpegCallback")).onPictureTaken(jpeg, camera);
		// Idling runs any work the callbacks posted to the main looper before the matrix is read.
		shadowOf(Looper.getMainLooper()).idle();
		float[] values = new float[9];
		// getValues fills the 9 entries row by row; under a quarter turn, the scale moves into
		// MSKEW_X and MSKEW_Y.
		shown().getImageMatrix().getValues(values);
		return values;
	}

	private ImageView shown() {
		return (ImageView) ((ViewGroup) activity.findViewById(R.id.imgBg)).getChildAt(0);
	}

	/** Visibility of capture, share, save, new photo, switch camera: 1 shown, 0 gone. */
	private String buttons() {
		String shown = "";
		for (int id : new int[] { R.id.button_capture, R.id.btn_share, R.id.btn_save, R.id.btn_makePict, R.id.btn_switchCamera }) {
			// isShown is true only when the view and all its ancestors are visible. For example,
			// "01110" means share, save and new photo are shown, while capture and switch camera
			// are gone.
			shown += activity.findViewById(id).isShown() ? 1 : 0;
		}
		return shown;
	}

	@Test
	public void takePictureShowsTheJpegTurnedForTheBackCameraInPictureMode() throws Exception {
		float[] matrix = takePicture(jpeg(400, 300));
		// The drawable keeps the JPEG's width of 400, so the turn is made by the matrix and not by
		// rotating the bitmap.
		assertEquals(400, shown().getDrawable().getIntrinsicWidth());
		// turned by 90: x follows -y, y follows +x
		assertTrue(matrix[Matrix.MSKEW_X] < 0 && matrix[Matrix.MSKEW_Y] > 0);
		assertEquals("01110", buttons());
	}

	@Test
	public void pictureNarrowerThanTheScreenCoversItsWidth() throws Exception {
		// 640x360 turned is 360x640, narrower than the 320x470 screen: fitted to its width, 320 px
		float[] matrix = takePicture(jpeg(640, 360));
		// After a quarter turn, the horizontal scale sits, negated, in MSKEW_X. Multiplied by the
		// turned width of 360, it gives the drawn width, which must match the screen width within
		// 1 px.
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels, -matrix[Matrix.MSKEW_X] * 360, 1f);
	}

	@Test
	public void switchCameraOpensTheFrontCameraWhosePictureIsMirrored() throws Exception {
		// This first call starts the back camera's preview, so the switch has a running preview to
		// leave.
		previewing();
		activity.findViewById(R.id.btn_switchCamera).performClick();
		// The switch opens camera id 1, the front camera registered in setUp.
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		// A fresh surfaceCreated is played so the newly opened camera can start its preview.
		assertTrue(previewing());
		float[] matrix = takePicture(jpeg(400, 300));
		// turned by -90 and mirrored
		assertTrue(matrix[Matrix.MSKEW_X] < 0 && matrix[Matrix.MSKEW_Y] < 0);
	}

	@Test
	public void newPhotoGoesBackToTheCameraPreview() throws Exception {
		takePicture(jpeg(400, 300));
		activity.findViewById(R.id.btn_makePict).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(previewing());
		// Only capture and switch camera are shown again.
		assertEquals("10001", buttons());
		// the preview's surface shows only where no later sibling (the old picture) draws over it
		ViewGroup root = (ViewGroup) activity.findViewById(R.id.rootView);
		assertTrue(root.indexOfChild(activity.findViewById(R.id.mainLayoutCamera)) > root.indexOfChild(activity.findViewById(R.id.imgBg)));
	}

	/** Plays the gallery returning a pick whose file holds these bytes. */
	private void pick(byte[] bytes) throws Exception {
		// The file is written to the cache dir, and MediaRows hands its absolute path back as the
		// _data column.
		File file = new File(activity.getCacheDir(), "picked.jpg");
		Files.write(file.toPath(), bytes);
		MediaRows.path = file.getAbsolutePath();
		Robolectric.setupContentProvider(MediaRows.class, "media");
		activity.findViewById(R.id.btn_gallery).performClick();
		// Robolectric records the started intent instead of opening a gallery, and that intent
		// must be ACTION_PICK.
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// receiveResult delivers RESULT_OK with the content URI to the activity, as a gallery
		// would.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // LEGACY decodes any file to a blank bitmap
	public void galleryPickThatCannotBeDecodedLeavesTheCameraPreview() throws Exception {
		// Plain text cannot be decoded as an image, so the app stays on the preview with capture
		// and switch camera shown.
		pick("not an image".getBytes());
		assertTrue(previewing());
		assertEquals("10001", buttons());
	}

	@Test
	public void galleryPickIsShownFittedAndTurnedByItsOrientation() throws Exception {
		// MediaRows reports orientation 90 for this 400x300 pick.
		pick(jpeg(400, 300));

		// scaled to the screen width w (w x 3w/4) and turned by 90: the corners go to (w, 0) and (0, 4w/3)
		int w = activity.getResources().getDisplayMetrics().widthPixels;
		// These are the corners (0, 0) and (w, 3w/4) of the scaled image; with w = 320 they are
		// (0, 0) and (320, 240), which the turn maps to (320, 0) and (0, 426.67).
		float[] corners = { 0, 0, w, w * 3 / 4f };
		shown().getImageMatrix().mapPoints(corners);
		// The layout height is checked in integer math, which gives 426 for w = 320.
		assertEquals(w + ",0,0," + w * 4 / 3, Math.round(corners[0]) + "," + Math.round(corners[1]) + ","
				+ Math.round(corners[2]) + "," + shown().getLayoutParams().height);
		// The last y is checked as a float within 1 px, because 4w/3 need not be whole.
		assertEquals(w * 4 / 3f, corners[3], 1f);
		assertEquals("01110", buttons());
	}
}
