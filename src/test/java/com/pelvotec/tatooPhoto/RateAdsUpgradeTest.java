/*
 * Drives MainActivity and UpdatePage under Robolectric to check four start-up behaviours: the
 * rating prompt once install age and launch count are reached, which of two log tags records an ad
 * show on the first and on later pack downloads, a one-time apology dialog after an update from an
 * older stored version, and how an older Categories.db is carried to version 3. Each test first
 * prepares shared preferences or the database file. It then calls start(), which runs the activity
 * and drains the main looper so that posted dialogs and work exist before the asserts.
 */
package com.pelvotec.tatooPhoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Looper;

import com.pelvotec.tatooPhoto.database.CategoryDbHelper;
import com.pelvotec.tatooPhoto.ui.MainActivity;
import com.pelvotec.tatooPhoto.ui.categories.CategoryItem;
import com.pelvotec.tatooPhoto.ui.updateManager.UpdatePage;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RateAdsUpgradeTest {
	/**
	 * Application context of the current test, used for shared preferences, strings and the
	 * database path.
	 */
	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		// Registers one back-facing camera with id 0 so that MainActivity's camera screen finds a
		// camera on start.
		ShadowCamera.addCameraInfo(0, back);
		// Static pack cache cleared so that no packs from an earlier test carry into this one.
		MainActivity.packs = null;
		// android-rate keeps its first context in a static singleton; each test has a new application
		ReflectionHelpers.setStaticField(hotchemi.android.rate.AppRate.class, "singleton", null);
	}

	/**
	 * Runs MainActivity through setup, then runs every queued main-looper task so that dialogs
	 * posted during start already exist.
	 */
	private void start() {
		Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void ratePromptShowsAfterTwoDaysAndEightLaunchesAndReachesTheListener() {
		// Install date three days back (3*24*3600*1000 = 259,200,000 ms, kept in long by the
		// 1000L) and seven stored launches; the test expects this start to count the eighth launch
		// and show the prompt.
		context.getSharedPreferences("android_rate_pref_file", 0).edit()
				.putLong("android_rate_install_date", System.currentTimeMillis() - 3 * 24 * 3600 * 1000L)
				.putInt("android_rate_launch_times", 7).commit();
		start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		System.gc(); // android-rate holds the listener weakly
		// The click must reach the app's listener, which the test detects by a log entry under
		// RateButton starting with "clicked"; any one such entry is enough.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		boolean heard = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("RateButton")) {
			heard |= item.msg.startsWith("clicked");
		}
		assertTrue(heard);
	}

	@Test
	public void firstDownloadShowsAdManagerLaterOnesAdBuddiz() {
		start();
		clickDownload("dragon");
		// Log counts add up over the whole test: after the second download AdManager stays at 1
		// and AdBuddiz reaches 1.
		assertEquals(1, showsUnder("AdManager"));
		assertEquals(0, showsUnder("AdBuddiz"));
		clickDownload("wings");
		assertEquals(1, showsUnder("AdManager"));
		assertEquals(1, showsUnder("AdBuddiz"));
	}

	/**
	 * Opens UpdatePage as if from a notification whose data Bundle puts the pack name in every id
	 * and name field and declares 10 kB of thumbnails and 1 MB for each of four image sizes. It
	 * then clicks the download button and drains the looper.
	 */
	private void clickDownload(String pack) {
		Bundle data = new Bundle();
		data.putString("idCategoria", pack);
		data.putString("idImage", pack);
		data.putString("localizedNameCategoria", pack);
		data.putString("kbThumbsPack", "10");
		for (String size : new String[]{"400", "900", "1300", "2000"}) {
			data.putString("mb_" + size, "1");
		}
		Intent intent = new Intent(context, UpdatePage.class).putExtra("notificationData", data);
		UpdatePage page = Robolectric.buildActivity(UpdatePage.class, intent).setup().get();
		page.findViewById(R.id.scarica).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Counts only messages exactly equal to "show" under the tag; other entries under it are
	 * ignored.
	 */
	private int showsUnder(String tag) {
		int shows = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.equals("show")) shows++;
		}
		return shows;
	}

	@Test
	public void sorryDialogShowsOnceAfterAnUpdateFrom40Or41() {
		String key = context.getString(R.string.sharepref_version);
		// Stores 41 under the app's version key in the ui.MainActivity preferences file before the
		// first start.
		context.getSharedPreferences("ui.MainActivity", 0).edit().putInt(key, 41).commit();
		start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertEquals(context.getString(R.string.dialog_msg_sorry), shadowOf(dialog).getMessage().toString());
		// reset clears the latest dialog, so a null after the next start proves that no second
		// dialog was shown.
		ShadowAlertDialog.reset();
		start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// 42 is neither 40 nor 41, so no apology appears.
		context.getSharedPreferences("ui.MainActivity", 0).edit().putInt(key, 42).commit();
		start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/**
	 * Builds the old Categories.db file by hand: version 2 adds the fromDownload and quanteImg
	 * columns, and the rows are named c0, c1, … with positions 0, 1, ….
	 */
	private void oldDatabase(int version, int rows) {
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("Categories.db"), null);
		old.execSQL("create table categories (id integer primary key, name VARCHAR, id_image VARCHAR, position integer, editable VARCHAR"
				+ (version == 2 ? ", fromDownload VARCHAR, quanteImg integer)" : ")"));
		for (int i = 0; i < rows; i++) {
			old.execSQL("insert into categories (name, id_image, position, editable) values (?, ?, ?, 'true')", new Object[]{"c" + i, "c" + i, i});
		}
		// Writes the file's user version, which an open helper reads as the old version when it
		// decides whether to upgrade.
		old.setVersion(version);
		old.close();
	}

	/**
	 * Takes the first thumbnail name of each loaded category; seeded categories show up here under
	 * names such as tribal or colored.
	 */
	private ArrayList<String> categoryNames() {
		ArrayList<String> names = new ArrayList<>();
		for (Object item : MainActivity.packManager.loadCategories()) {
			names.add(((CategoryItem) item).thumbNames[0]);
		}
		return names;
	}

	@Test
	public void startOverVersion2DatabaseWithElevenRowsReseedsItWithColored() {
		oldDatabase(2, 11);
		start();
		ArrayList<String> names = categoryNames();
		// Eleven rows in and eleven categories out, but the list now holds seeded names.
		assertEquals(11, names.size());
		assertTrue(names.contains("tribal") && names.contains("colored"));
		// the file itself now holds the seeded version 3 table
		CategoryDbHelper reopened = new CategoryDbHelper(context);
		assertEquals(11, reopened.countCategories());
		assertEquals(3, reopened.getReadableDatabase().getVersion());
		reopened.close();
	}

	@Test
	public void version1DatabaseWithTenRowsGetsNoColored() {
		// A version 1 table lacks the two extra columns; with ten rows the test expects ten
		// categories and no colored.
		oldDatabase(1, 10);
		start();
		assertEquals(10, categoryNames().size());
		assertFalse(categoryNames().contains("colored"));
	}
}
