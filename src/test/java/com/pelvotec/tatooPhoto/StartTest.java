/*
 * Starts MainActivity with one back camera and checks the first screen: the camera controls are
 * shown, save is hidden, the thumbnail strip has 17 entries and ten categories are seeded, tribal
 * among them.
 */
package com.pelvotec.tatooPhoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.hardware.Camera;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvotec.tatooPhoto.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startShowsCameraScreenWithBundledThumbsAndSeedsCategories() {
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, back);

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertEquals(View.VISIBLE, activity.findViewById(R.id.frg_top).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.button_capture).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_gallery).getVisibility());
		// Save stays hidden at start, before any picture is taken.
		assertEquals(View.GONE, activity.findViewById(R.id.btn_save).getVisibility());
		LinearLayout strip = (LinearLayout) activity.findViewById(R.id.menu_images1);
		// one thumbnail for each image name of the seeded categories but "all": 8 bundled, 9 to download
		assertEquals(17, strip.getChildCount());
		// Ten seeded categories, while the strip counts image names, so the two numbers differ.
		assertEquals(10, MainActivity.packManager.dbHelper.countCategories());
		assertTrue(MainActivity.packManager.isCategoryAvailable("tribal"));
	}
}
