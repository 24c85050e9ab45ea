/*
 * Writes a small JPEG to the cache and opens ShareFb on its file URI. It then plays back the login
 * screen's result to check two outcomes: a successful login posts the photo and shows the uploaded
 * toast, and a cancelled one closes without a toast. Both runs use the same intent.
 */
package com.pelvotec.tatooPhoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;

import com.pelvotec.tatooPhoto.ui.MainActivity;
import com.pelvotec.tatooPhoto.ui.shareCustum.ShareFb;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareFbTest {

	// starts ShareFb on the image and plays the login screen's answer
	private ShareFb shareAndLogin(Intent intent, int loginResult) {
		// Setting up ShareFb starts the login screen for a result straight away; the request code
		// is asserted, and the chosen result is then delivered back as if that screen had returned
		// it.
		ShareFb share = Robolectric.buildActivity(ShareFb.class, intent).setup().get();
		ShadowActivity.IntentForResult login = shadowOf(share).getNextStartedActivityForResult();
		assertEquals(0xfb00, login.requestCode);
		shadowOf(share).receiveResult(login.intent, loginResult, new Intent());
		return share;
	}

	@Test
	public void loginPostsThePhotoAndACancelledLoginCloses() throws Exception {
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		File file = new File(main.getCacheDir(), "TEMP.jpg");
		FileOutputStream out = new FileOutputStream(file);
		// A 40 by 30 bitmap compressed to JPEG gives ShareFb a real image file to read.
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		Intent intent = new Intent(main, ShareFb.class).putExtra("uri", Uri.fromFile(file).toString());

		assertTrue(shareAndLogin(intent, Activity.RESULT_OK).isFinishing());
		assertEquals(main.getString(R.string.facebook_uploaded), ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShadowToast.shownToastCount());

		assertTrue(shareAndLogin(intent, Activity.RESULT_CANCELED).isFinishing());
		// The toast count adds up over the test, so staying at 1 means the cancelled run showed no
		// toast.
		assertEquals(1, ShadowToast.shownToastCount());
	}
}
