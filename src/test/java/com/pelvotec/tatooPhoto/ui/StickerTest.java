/*
 * Checks sticker editing on MainActivity end to end. Each test starts from a blue 640 by 480 photo
 * fed to the camera fragment's picture callback, plus one tribal sticker added from the thumbnail
 * strip. Helpers tap thumbnails, build single or multi-pointer touch events, read stickers from
 * TouchManager's static list in the order they were added, and wait for background save or share
 * work to post its result. The tests cover download prompts for packs not held, drag, pinch and
 * turn gestures, flip, fade and delete, saving to the gallery folder and MediaStore, failed
 * writes, sharing through a chooser and long-press tooltips.
 */
package com.pelvotec.tatooPhoto.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.SeekBar;

import com.pelvotec.tatooPhoto.R;
import com.pelvotec.tatooPhoto.gesture.StickerView;
import com.pelvotec.tatooPhoto.gesture.TouchManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTest {

	MainActivity activity;
	TouchManager layer;

	@Before
	public void bluePhotoWithSticker() throws Exception {
		// The list is static and would otherwise keep stickers from the previous test.
		TouchManager.stickers.clear();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// MediaStore takes _data from an app targeting API 22; Robolectric's fake refuses it, so only record
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null);
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.BLUE);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		CameraFragment camera = (CameraFragment) activity.getFragmentManager().findFragmentByTag("frg_camera");
		// Feeds the JPEG as if the camera had just taken it; null is passed for the camera
		// argument.
		camera._pictureCallback.onPictureTaken(jpeg.toByteArray(), null);
		// The tribal sticker becomes index 0 in the sticker list.
		tap("thumb_tatoo_tribal_1");
		layer = activity.imageLayer;
	}

	// taps the strip's thumbnail of this drawable, then lets the stickers lay out and draw
	void tap(String drawable) {
		// getIdentifier returns 0 for a name with no drawable, as with "none", which the tests use
		// only to let pending work run and to draw.
		int id = activity.getResources().getIdentifier(drawable, "drawable", activity.getPackageName());
		ViewGroup strip = (ViewGroup) view(R.id.menu_images1);
		for (int i = 0; i < strip.getChildCount(); i++) {
			// Each strip entry is a group whose first child is the thumbnail image; the loop does
			// not stop at the first match, so every matching entry is clicked.
			ImageView thumb = (ImageView) ((ViewGroup) strip.getChildAt(i)).getChildAt(0);
			if (shadowOf(thumb.getDrawable()).getCreatedFromResId() == id) thumb.performClick();
		}
		idle();
		activity.imageLayer.draw(new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)));
	}

	/**
	 * Default pointer ids 0 and 1; only as many are used as there are x, y pairs.
	 */
	static void touch(View view, int action, float... xy) {
		touch(view, action, new int[] { 0, 1 }, xy);
	}

	static void touch(View view, int action, int[] ids, float... xy) {
		// Each x, y pair becomes one pointer, so a trailing odd value is dropped.
		MotionEvent.PointerCoords[] points = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < points.length; i++) {
			points[i] = new MotionEvent.PointerCoords();
			points[i].x = xy[2 * i];
			points[i].y = xy[2 * i + 1];
		}
		// Every event uses time 0, meta state 0 and precision 1.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, points.length, ids, points, 0, 1, 1, 0, 0, 0, 0));
	}

	View view(int id) {
		return activity.findViewById(id);
	}

	static StickerView sticker(int index) {
		return (StickerView) TouchManager.stickers.get(index);
	}

	void assertExtrasShown(int visibility) {
		for (int id : new int[] { R.id.btn_bin, R.id.btn_flip, R.id.verticalSeekbar }) {
			assertEquals(visibility, view(id).getVisibility());
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	// waits for the background task to post its result, then runs it
	static void afterTask() throws InterruptedException {
		idle();
		// Polls up to 300 times at 10 ms, about 3 s, while the looper has nothing queued; it stops
		// once the task posts something, or at the limit.
		for (int i = 0; i < 300 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(10);
		idle();
	}

	@Test
	public void thumbnailAddsStickerAndPackNotHeldAsksToDownload() {
		// The first layer child is the tribal sticker, and selecting it shows the bin, flip and
		// fade controls.
		assertTrue(layer.getChildAt(0) instanceof StickerView);
		assertExtrasShown(View.VISIBLE);

		tap("thumb_tatoo_crown_1");
		// Crown is a pack not yet held, so tapping its thumbnail asks to download it.
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(ask.isShowing());
		tap("thumb_tatoo_crown_1");
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(".ui.updateManager.UpdatePage", shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName());
	}

	@Test
	public void oneFingerDragsTwoFingersScaleAndTurnTheTouchedSticker() {
		tap("thumb_tatoo_flame_1");
		// both start centred at (360, 640): the top one is dragged 150px right
		touch(layer, MotionEvent.ACTION_DOWN, 360, 640);
		// Moves of 50 px from 410 to 510 end 150 px right of the centre.
		for (int x = 410; x <= 510; x += 50) touch(layer, MotionEvent.ACTION_MOVE, x, 640);
		touch(layer, MotionEvent.ACTION_UP, 510, 640);
		tap("none");
		assertEquals(510, sticker(1).getPosition().x, 0.01);

		// the span of two fingers on the other one goes from (100, 0) to (140, 30)
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		// The test expects this touch to land on the tribal sticker, since the flame sticker now
		// sits at 510.
		touch(layer, MotionEvent.ACTION_DOWN, 310, 640);
		touch(layer, MotionEvent.ACTION_POINTER_DOWN | second, 310, 640, 410, 640);
		touch(layer, MotionEvent.ACTION_MOVE, 310, 640, 450, 670);
		touch(layer, MotionEvent.ACTION_POINTER_UP | second, 310, 640, 450, 670);
		touch(layer, MotionEvent.ACTION_UP, 310, 640);
		// Scale is the new span length over the old one: hypot(140, 30) ≈ 143.18, divided by 100
		// gives about 1.432; the angle atan2(30, 140) is about 0.211 rad.
		assertEquals(Math.hypot(140, 30) / 100, sticker(0).getScale(), 0.001);
		assertEquals(Math.atan2(30, 140), sticker(0).getAngle(), 0.001);

		// the first finger lifts; the second, left down, drags on by 40px
		float x = sticker(0).getPosition().x;
		touch(layer, MotionEvent.ACTION_DOWN, 310, 640);
		touch(layer, MotionEvent.ACTION_POINTER_DOWN | second, 310, 640, 410, 640);
		// POINTER_UP with no index bits lifts pointer index 0, the first finger.
		touch(layer, MotionEvent.ACTION_POINTER_UP, 310, 640, 410, 640);
		// Only id 1 is left, and it moves from 410 to 450.
		touch(layer, MotionEvent.ACTION_MOVE, new int[] { 1 }, 450, 640);
		touch(layer, MotionEvent.ACTION_UP, new int[] { 1 }, 450, 640);
		assertEquals(x + 40, sticker(0).getPosition().x, 0.01);
	}

	@Test
	public void flipFadeAndDeleteTheSelectedSticker() {
		tap("thumb_tatoo_flame_1");
		view(R.id.btn_flip).performClick();
		// Flip acts on the selected sticker, here the flame sticker at index 1.
		assertEquals(-1, sticker(1).getFlipX(), 0);
		SeekBar slider = (SeekBar) view(R.id.verticalSeekbar);
		touch(slider, MotionEvent.ACTION_DOWN, 10, slider.getHeight() / 4); // a quarter down: 255 - 63
		assertEquals(192, sticker(1).alpha);

		// Deleting the flame sticker leaves tribal at index 0, and the next flip acts on it;
		// deleting that one too hides the controls.
		view(R.id.btn_bin).performClick();
		view(R.id.btn_flip).performClick();
		assertEquals(-1, sticker(0).getFlipX(), 0);
		view(R.id.btn_bin).performClick();
		assertExtrasShown(View.GONE);
	}

	@Test
	public void saveWritesPhotoWithStickerIntoGallery() throws Exception {
		view(R.id.btn_save).performClick();
		afterTask();
		assertEquals(activity.getString(R.string.image_saved), ShadowToast.getTextOfLatestToast());
		// The first file in the gallery folder is taken as the saved picture.
		File saved = new File(Environment.getExternalStorageDirectory(), "TatooGallery").listFiles()[0];
		ShadowContentResolver.InsertStatement insert = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
		// The insert is only recorded, with the file's path in the DATA column.
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
		assertEquals(saved.getPath(), insert.getContentValues().getAsString(MediaStore.MediaColumns.DATA));
		byte[] jpeg = Files.readAllBytes(saved.toPath());
		Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		// (20, 200) is photo background and stays blue, while the sticker covers the screen
		// centre, so the blue there is lower.
		assertTrue(Color.blue(picture.getPixel(20, 200)) > 200);
		assertTrue(Color.blue(picture.getPixel(360, 640)) < 150);
	}

	@Test
	public void saveWithStorageNotMountedSaysSoAndStillWritesTheFile() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		view(R.id.btn_save).performClick();
		afterTask();
		afterTask(); // the storage toast first, then the end of the save
		assertTrue(ShadowToast.showedToast("Non hai una Sd card disponibile"));
		assertEquals(activity.getString(R.string.image_saved), ShadowToast.getTextOfLatestToast());
		// Exactly one file is still written.
		assertEquals(1, new File(Environment.getExternalStorageDirectory(), "TatooGallery").listFiles().length);
	}

	@Test
	public void saveAndShareThatCannotWriteTheFileClaimNothing() throws Exception {
		// a file stands where the gallery folder would go
		new File(Environment.getExternalStorageDirectory(), "TatooGallery").createNewFile();
		view(R.id.btn_save).performClick();
		afterTask();
		view(R.id.btn_share).performClick();
		afterTask();
		// When the file can't be written, neither the saved toast nor the share chooser appears.
		assertFalse(ShadowToast.showedToast(activity.getString(R.string.image_saved)));
		assertEquals(null, ShadowAlertDialog.getLatestDialog());
	}

	@Test
	public void shareSendsTempFileToTheChosenAppListedFirst() throws Exception {
		// Three apps are registered for plain-text sends; the one registered first is expected
		// third in the chooser.
		for (String app : new String[] { "com.example.notes", "com.whatsapp", "com.android.email" }) {
			ResolveInfo info = new ResolveInfo();
			info.activityInfo = new ActivityInfo();
			info.activityInfo.applicationInfo = new ApplicationInfo();
			info.activityInfo.name = app;
			info.activityInfo.packageName = info.activityInfo.applicationInfo.packageName = app;
			shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
		}
		view(R.id.btn_share).performClick();
		afterTask();
		AlertDialog chooser = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		ListAdapter apps = chooser.getListView().getAdapter();
		assertEquals("com.example.notes", ((ResolveInfo) apps.getItem(2)).activityInfo.packageName);

		// Picking the first entry starts a send to that entry's package.
		shadowOf(chooser).clickOnItem(0);
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(((ResolveInfo) apps.getItem(0)).activityInfo.packageName, sent.getComponent().getPackageName());
		String image = sent.getParcelableExtra(Intent.EXTRA_STREAM).toString();
		assertTrue(image.endsWith("TEMP.jpg") && new File(image.substring(7)).exists());
		assertEquals(activity.getString(R.string.subject_share), sent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(activity.getString(R.string.testo_share), sent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void longPressOnTopBarButtonNamesIt() {
		// A long press shows the button's name as a toast.
		view(R.id.btn_save).performLongClick();
		assertEquals(activity.getString(R.string.tooltip_save), ShadowToast.getTextOfLatestToast());
		view(R.id.btn_bin).performLongClick();
		assertEquals(activity.getString(R.string.tooltip_bin), ShadowToast.getTextOfLatestToast());
	}
}
