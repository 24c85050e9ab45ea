/*
 * Drives MainActivity's category menu under Robolectric. A tap on categorie_bt builds the rows one
 * at a time on the main looper, and openMenu advances the clock to check the row count at each
 * step. The test then reads each row's state icon and thumbnail count. It makes choices from rows
 * and from thumbnails, checking each time that the menu closes and how many images the strip
 * holds; tapping a row that still has to be downloaded starts UpdatePage.
 */
package com.pelvotec.tatooPhoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvotec.tatooPhoto.ui.MainActivity;
import com.pelvotec.tatooPhoto.ui.PathHolder;
import com.pelvotec.tatooPhoto.ui.updateManager.UpdatePage;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

/** Choosing a category from the category menu. */
@RunWith(RobolectricTestRunner.class)
public class CategoryMenuTest {
	private MainActivity activity;

	/** Taps categorie_bt; the rows come one per 60 ms tick. */
	private ViewGroup openMenu() {
		activity.findViewById(R.id.categorie_bt).performClick();
		// idle runs only the tasks that are due now, so just the first row appears without the
		// clock moving.
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup rows = (ViewGroup) activity.findViewById(R.id.items_container);
		assertEquals(1, rows.getChildCount());
		// One 60 ms step adds exactly one row, taking the count from 1 to 2.
		shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.MILLISECONDS);
		assertEquals(2, rows.getChildCount());
		// After a further second, all 10 rows are in and the count stops there.
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		assertEquals(10, rows.getChildCount());
		return rows;
	}

	/** A row holds a background, its state icon, its title and its thumbnails. */
	private static ViewGroup thumbs(ViewGroup rows, int row) {
		// Child 3 of a row is its thumbnail part, and that part's child 0 holds the thumbnails.
		return (ViewGroup) ((ViewGroup) ((ViewGroup) rows.getChildAt(row)).getChildAt(3)).getChildAt(0);
	}

	private static int icon(ViewGroup rows, int row) {
		// getCreatedFromResId gives the drawable resource the icon was loaded from, so icons are
		// compared by resource id.
		return shadowOf(((ImageView) ((ViewGroup) rows.getChildAt(row)).getChildAt(1)).getDrawable()).getCreatedFromResId();
	}

	/** Taps a row or thumbnail; the menu closes; returns the strip's size. */
	private int choose(View rowOrThumb) {
		rowOrThumb.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// A null items_container shows the menu has been removed.
		assertNull(activity.findViewById(R.id.items_container));
		return ((ViewGroup) activity.findViewById(R.id.menu_images1)).getChildCount();
	}

	@Test
	public void menuListsTheCategoriesAndChoosingOneFillsTheStrip() {
		// PathHolder's path is static, so it is reset to keep an earlier test's value from
		// carrying over.
		PathHolder.setPath(null);
		// Registers camera 0 so the activity's camera lookup finds one.
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		ViewGroup rows = openMenu();
		assertEquals(R.drawable.cirvle_v, icon(rows, 0)); // all
		assertEquals(R.drawable.empty_circle, icon(rows, 1)); // tribal, bundled
		assertEquals(R.drawable.downld_bt, icon(rows, 2)); // crown, to download
		assertEquals(2, thumbs(rows, 1).getChildCount()); // tribal|flame
		assertEquals(4, thumbs(rows, 3).getChildCount()); // animal|rondine|fly|eagle

		assertEquals(2, choose(rows.getChildAt(1)));
		// Choosing a thumbnail fills the strip with that thumbnail's whole row: row 3 lists 4
		// thumbnails and the strip then holds 4.
		assertEquals(4, choose(thumbs(openMenu(), 3).getChildAt(0)));
		assertEquals(17, choose(openMenu().getChildAt(0)));
		// Row 2 carries the download icon, so tapping it starts UpdatePage instead of filling the
		// strip.
		openMenu().getChildAt(2).performClick();
		assertEquals(UpdatePage.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
