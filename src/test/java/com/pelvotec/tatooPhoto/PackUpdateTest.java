/*
 * Checks pack updates end to end against LocalServers, which serve packs built in a temporary
 * directory. makePack copies the shipped crown images under new pack names and sizes. start
 * relaunches MainActivity with the pack list cleared and waits until a new list is in. The tests
 * then check the gear icon, the UpdatePage list, a download through the pack server, and the new
 * pack in the menu, the strip and the stickers. setUp resets static state on MainActivity,
 * TouchManager and PathHolder because it outlives each activity.
 */
package com.pelvotec.tatooPhoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvotec.tatooPhoto.gesture.TouchManager;
import com.pelvotec.tatooPhoto.ui.MainActivity;
import com.pelvotec.tatooPhoto.ui.PathHolder;
import com.pelvotec.tatooPhoto.ui.updateManager.UpdatePage;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import stubs.LocalServers;

/**
 * The qualifiers fix a 360x640 dp screen at xhdpi, which is 720x1280 px at the density factor of
 * 2; the screen size decides which pack size is fetched.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PackUpdateTest {
	private File packsDir;
	private LocalServers servers;

	@Before
	public void setUp() throws Exception {
		// packs and stickers are static fields, so without clearing they would keep the previous
		// test's values.
		MainActivity.packs = null;
		TouchManager.stickers.clear();
		PathHolder.setPath(null);
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, back);
		// Each test gets its own empty directory, so only the packs it makes are offered.
		packsDir = Files.createTempDirectory("packs").toFile();
		servers = LocalServers.start(packsDir);
	}

	@After
	public void tearDown() {
		servers.stop();
	}

	/** A pack of two images, copied from the shipped crown pack, in the given sizes. */
	private void makePack(final String packId, final String... sizes) throws Exception {
		// Images 1 and 2 of the crown pack serve as every pack's content under new names; for
		// example, makePack("star", "400") writes star/400/tatoo_star_1.png.
		for (int n = 1; n <= 2; n++) {
			// Thumbnails are copied once per image whatever sizes are asked for, so every pack has
			// two thumbs.
			copy("thumbs/thumb_tatoo_crown_" + n, packId + "/thumbs/thumb_tatoo_" + packId + "_" + n);
			for (String size : sizes) {
				copy("400/tatoo_crown_" + n, packId + "/" + size + "/tatoo_" + packId + "_" + n);
			}
		}
	}

	private void copy(final String from, final String to) throws Exception {
		File target = new File(packsDir, to + ".png");
		target.getParentFile().mkdirs();
		Files.copy(new File("stubs/packs/crown/" + from + ".png").toPath(), target.toPath());
	}

	/** Plays the main thread while the network and AsyncTask threads work, until done (or 10 s). */
	private static void waitUntil(final BooleanSupplier done) throws Exception {
		// 200 rounds of 50 ms cap the wait at about 10 s. On timeout it returns quietly, and the
		// next assertion reports the failure.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			// Results that background threads post to the main looper run only when the test idles
			// it.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static MainActivity start() throws Exception {
		// Clearing packs makes the wait below see only the list that this launch loads.
		MainActivity.packs = null;
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitUntil(() -> MainActivity.packs != null);
		return activity;
	}

	private static int gear(final MainActivity activity) {
		return shadowOf(((ImageView) activity.findViewById(R.id.btn_options)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void gearTurnsRedOnlyWhenAnOfferedPackIsNotHeld() throws Exception {
		makePack("tribal", "400");
		// The only pack offered is tribal, which the app already holds, so the gear stays plain.
		assertEquals(R.drawable.gear, gear(start()));

		// The second pack is added to the same directory, so the next start sees both tribal and
		// star; star is not held, so the gear turns red.
		makePack("star", "400");
		assertEquals(R.drawable.gear_red, gear(start()));
	}

	@Test
	public void packOfferedOnlyLargerThanTheScreenIsListedWithoutASize() throws Exception {
		// Only the 2000 size is offered, which is larger than the 720x1280 screen, so the row
		// shows the plain download label.
		makePack("star", "2000");
		start();
		UpdatePage page = Robolectric.buildActivity(UpdatePage.class).setup().get();
		LinearLayout items = (LinearLayout) page.findViewById(R.id.items_container);
		assertEquals(1, items.getChildCount());
		assertEquals(page.getString(R.string.button_scarica), ((TextView) items.getChildAt(0).findViewById(R.id.scarica)).getText().toString());
	}

	@Test
	public void downloadedPackShowsInMenuAndStripAndBecomesSticker() throws Exception {
		makePack("star", "400", "900", "1300");
		MainActivity activity = start();
		assertEquals(R.drawable.gear_red, gear(activity));
		UpdatePage page = Robolectric.buildActivity(UpdatePage.class).setup().get();
		LinearLayout items = (LinearLayout) page.findViewById(R.id.items_container);
		assertEquals(1, items.getChildCount());
		View item = items.getChildAt(0);
		assertEquals("star", ((TextView) item.findViewById(R.id.titolo)).getText().toString());

		TextView showThumbs = (TextView) item.findViewById(R.id.cancel_bt);
		GridView thumbs = (GridView) item.findViewById(R.id.grid_thumbs);
		showThumbs.performClick();
		// The thumbnails arrive from a background load, so the wait lasts until the adapter has
		// any.
		waitUntil(() -> thumbs.getAdapter().getCount() > 0);
		assertEquals(View.VISIBLE, thumbs.getVisibility());
		assertEquals(2, thumbs.getAdapter().getCount());
		// A second click on the same button hides the grid again.
		showThumbs.performClick();
		assertEquals(View.GONE, thumbs.getVisibility());

		TextView downloadText = (TextView) item.findViewById(R.id.download_text);
		item.findViewById(R.id.scarica).performClick();
		assertEquals(View.VISIBLE, downloadText.getVisibility());
		String completed = page.getString(R.string.download_completed);
		waitUntil(() -> downloadText.getText().toString().equals(completed));
		// a 720x1280 screen takes the 1300 size
		assertEquals(Integer.valueOf(1), servers.packServer.requestsByPath.get("/tatooPhoto/packs/star_1300.zip"));
		// After the download completes, the pack's second image exists under files/star.
		assertTrue(new File(page.getFilesDir(), "star/tatoo_star_2.png").exists());
		assertTrue(MainActivity.packManager.isCategoryAvailable("star"));
		assertEquals(completed, downloadText.getText().toString());
		assertEquals("Download pack: star ended", ShadowToast.getTextOfLatestToast());
		// With star now held, no offered pack is missing, so the gear is plain again.
		assertEquals(R.drawable.gear, gear(activity));

		activity.findViewById(R.id.categorie_bt).performClick();
		// Two seconds of clock are enough for every row to be added, since the rows arrive one per
		// tick.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		LinearLayout rows = (LinearLayout) activity.findViewById(R.id.items_container);
		// The newly downloaded star pack is the last row.
		ViewGroup starRow = (ViewGroup) rows.getChildAt(rows.getChildCount() - 1);
		assertEquals("star", ((TextView) starRow.getChildAt(2)).getText().toString());
		starRow.performClick();
		LinearLayout strip = (LinearLayout) activity.findViewById(R.id.menu_images1);
		assertEquals(2, strip.getChildCount());
		((ViewGroup) strip.getChildAt(0)).getChildAt(0).performClick();
		// Tapping the first strip image adds exactly one entry to the static sticker list.
		assertEquals(1, TouchManager.stickers.size());
	}
}
