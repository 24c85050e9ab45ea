/*
 * Shows the category list as rows that are added one at a time. onCreateView inflates the
 * container, loads the categories from MainActivity.packManager and posts refreshTask; each tick
 * of that task calls buildCategoryRow for the next category. Each row is a RelativeLayout built in
 * code: a translucent white backing, a state icon, a title in the bundled font and, for most rows,
 * a horizontal strip of thumbnails. Separate listener classes handle clicks and call back into
 * callback or openUpdatePage. handler, currentIndex, categories and itemsContainer are shared with
 * RefreshRunnable, and onDetach and onDestroy cancel pending ticks through stopRefresh.
 */
package com.pelvotec.tatooPhoto.ui.categories;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.pelvotec.tatooPhoto.R;
import com.pelvotec.tatooPhoto.ui.MainActivity;
import com.pelvotec.tatooPhoto.ui.PathHolder;
import com.pelvotec.utils.IdGenerator;

import java.io.File;
import java.util.ArrayList;

/**
 * A fragment representing a list of Items.
 * <p />
 * Activities containing this fragment MUST implement the {@link CategoryListener}
 * interface.
 */

public final class CategoriesFragment extends Fragment {

	private Typeface titleFont;
	/**
	 * Row height in pixels. It is static, so every instance shares it, and onCreateView overwrites
	 * the starting 90 before any row is built.
	 */
	static int itemHeight = 90;

	/**
	 * Host activity cast in onAttach and cleared in onDetach; the click listeners do nothing while
	 * it is null.
	 */
	CategoryListener callback;

	/**
	 * Raw list of CategoryItem objects; RefreshRunnable casts each element when it reads it.
	 */
	ArrayList categories;

	LinearLayout itemsContainer;

	Handler handler = new Handler();

	/**
	 * Index of the next category RefreshRunnable will add; it only grows, so each category is
	 * added once.
	 */
	int currentIndex = 0;
	Runnable refreshTask = new RefreshRunnable(this);


	/**
	 * Cancels any queued tick and drops the handler; the null check makes the second call
	 * (onDetach then onDestroy) a no-op.
	 */
	final void stopRefresh() {
		if (handler != null) {
			handler.removeCallbacks(refreshTask);
			handler = null;
		}
	}
	
	/**
	 * Fills one row in order: backing view, state icon, title, then the optional thumbnail strip,
	 * all as children of item.
	 */
	final void buildCategoryRow(RelativeLayout item, CategoryItem itemOfRow) {

		RelativeLayout.LayoutParams params;

		// RelativeLayout rules refer to siblings by id, so each view gets a fresh id before
		// RIGHT_OF and END_OF can point at it.
		int viewId = IdGenerator.generateId();
		int imageViewId = IdGenerator.generateId();
		int textViewId = IdGenerator.generateId();

		item.setClickable(true);

		item.setOnClickListener(new CategoryClickListener(this, itemOfRow));

		View circle = new View(MainActivity.appContext);

		circle.setId(viewId);

		params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// Margins here are raw pixels, which leaves a 4 px gap above and below the white backing
		// of every row.
		params.setMargins(0, 4, 0, 4);
		circle.setLayoutParams(params);

		circle.setBackgroundColor(Color.WHITE);
		circle.setAlpha(0.90f);
		item.addView(circle);

		ImageView state = new ImageView(MainActivity.appContext);
		state.setId(imageViewId);

		// The stored path is compared with each row's key, so the row whose key matches is marked
		// current; a null path leaves isCurrentPack false.
		String currentPackKey = PathHolder.getPath();
		Boolean isCurrentPack = false;
		if (currentPackKey != null) {
			isCurrentPack = currentPackKey.equals(itemOfRow.key);
		}

		// Checkmark shown in two cases: the current pack, or, when no path is stored, a category
		// at position 0 (the "all" row). A missing download is shown only when neither case applies.
		if (( (currentPackKey==null) && (itemOfRow.position==0) ) || ((currentPackKey!=null) && isCurrentPack)) {
			state.setImageResource(R.drawable.cirvle_v);
		} else if (itemOfRow.downloadState.equals("false")) {
			state.setImageResource(R.drawable.downld_bt);
			state.setOnClickListener(new UpdateClickListener(this));

		} else {
			state.setImageResource(R.drawable.empty_circle);
		}

		params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.setMargins(8, 0, 0, 0);

		state.setLayoutParams(params);

		item.addView(state);

		TextView tx = new TextView(MainActivity.appContext);
		tx.setId(textViewId);

		params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.setMargins(10, 0, 0, 0);
		// RIGHT_OF is set for all API levels and END_OF is added from API 17, so the title follows
		// the icon in both layout directions.
		params.addRule(RelativeLayout.RIGHT_OF, imageViewId);
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            params.addRule(RelativeLayout.END_OF, imageViewId);
        }
		params.addRule(RelativeLayout.CENTER_VERTICAL);

		tx.setLayoutParams(params);

		tx.setText(itemOfRow.title);
		tx.setTextColor(Color.BLACK);
		tx.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		tx.setTypeface(titleFont);

		item.addView(tx);

		// The current pack and the category at position 0 get no thumbnail strip.
		if (itemOfRow.position != 0 && isCurrentPack == false) {

			HorizontalScrollView scrollView = new HorizontalScrollView(
					MainActivity.appContext);

			params = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.RIGHT_OF, textViewId);
			if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
			      params.addRule(RelativeLayout.END_OF, textViewId);
				}
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			params.setMargins(30, 0, 0, 0);
			scrollView.setLayoutParams(params);

			LinearLayout tatoListLayout = new LinearLayout(MainActivity.appContext);

			params = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			tatoListLayout.setLayoutParams(params);

			// Stays null when the fragment has no activity; it is only used to look up bundled
			// drawables below.
			String namePackage = null;
			if (this.getActivity() != null) {
				namePackage = this.getActivity().getApplicationContext()
						.getPackageName();
			}

			for (String category : itemOfRow.thumbNames) {
				// The index starts at 1 and stops before thumbCount, so thumbCount 4 tries
				// thumbnails 1, 2 and 3 for each name, and thumbCount 1 or less tries none.
				for (int i = 1; i < itemOfRow.thumbCount; i++) {

					try {

						ImageView tatoImage = new ImageView(MainActivity.appContext);

						LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						l.setMargins(12, 26, 8, 26);
						tatoImage.setLayoutParams(l);

						tatoImage.setOnClickListener(new ThumbClickListener(
								this, itemOfRow));

						// For example, name "flowers" and i 2 give "thumb_tatoo_flowers_2", read
						// as a png file or as a drawable of that name.
						String nameToFind = "thumb_tatoo_" + category + "_" + i;
						boolean sucess = false;
						// Downloaded packs keep their thumbnails in internal storage, bundled ones are drawables
						if (itemOfRow.fromDownload.equals("true")) {
							String mPath = MainActivity.appContext.getFilesDir()
									.getAbsolutePath() + "/";

							File pathImage = new File(mPath + category
									+ "_thumbs/" + nameToFind + ".png");
							if (pathImage.exists()) {
								sucess = true;
								Bitmap bitmap = BitmapFactory
										.decodeFile(pathImage.getAbsolutePath());
								tatoImage.setImageBitmap(bitmap);
							}

						} else {
							// getIdentifier returns 0 when no drawable has that name, so a missing
							// thumbnail is simply left out.
							int id = getResources().getIdentifier(nameToFind,
									"drawable", namePackage);
							
							if (id != 0) {
								sucess = true;
								tatoImage.setImageResource(id);

							}
						}

						// Only found images are added; an exception while loading one thumbnail
						// skips just that image and the loop goes on.
						if (sucess) {
							tatoListLayout.addView(tatoImage);
						}

					} catch (Exception e) {
					}

				}

			}
			scrollView.addView(tatoListLayout);

			item.addView(scrollView);
		}
	}
	
	/**
	 * Starts UpdatePage from the application context; both the row and the download icon use this
	 * path when a pack is not downloaded.
	 */
	final void openUpdatePage() {
		Intent intentPref = new Intent();
		intentPref.setClass(MainActivity.appContext, com.pelvotec.tatooPhoto.ui.updateManager.UpdatePage.class);
		startActivity(intentPref);
	}


	/**
	 * Mandatory empty constructor for the fragment manager to instantiate the
	 * fragment (e.g. upon screen orientation changes).
	 */
	public CategoriesFragment() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Reads the per-app memory class in megabytes only for the verbose log.
		ActivityManager mActivityManager = (ActivityManager) MainActivity.appContext.getSystemService(Context.ACTIVITY_SERVICE);
		int memoryClass = mActivityManager.getMemoryClass();
		Log.v("onCreate", "memoryClass:" + Integer.toString(memoryClass));
		
		try {
			// The host activity has to implement CategoryListener, or attaching fails with a
			// ClassCastException.
			callback = (CategoryListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.list_categorie, container, false);

		itemsContainer = (LinearLayout) view.findViewById(R.id.items_container);
		
		final float scale = MainActivity.appContext.getResources().getDisplayMetrics().density;
		// Converts 60 dp to pixels, rounding to nearest: density 2.0 gives 120.5, which is cast to
		// 120.
		itemHeight = (int) (60 * scale + 0.5f);

		titleFont = Typeface.createFromAsset(MainActivity.appContext.getAssets(), "fonts/FuturaLT.ttf");
		categories = MainActivity.packManager.loadCategories();
		
		// A delay of 0 still runs the first tick after this method returns, so itemsContainer is
		// set before rows are added.
		handler.postDelayed(refreshTask, 0);

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		Log.i("CATEGORIES", "onDetach");

		stopRefresh();
		// Clearing the callback makes later row or thumbnail clicks do nothing.
		callback = null;
		super.onDetach();
	}

	@Override
	public void onDestroy() {
		Log.i("CATEGORIES", "onDestroy");

		stopRefresh();

		super.onDestroy();
	}

	@Override
	public void onPause() {
		Log.i("CATEGORIES", "onPause");

		super.onPause();

	}


	@Override
	public void onStop() {

		super.onStop();

	}



}
