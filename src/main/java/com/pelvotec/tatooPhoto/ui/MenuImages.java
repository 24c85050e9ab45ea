/*
 * Fragment that fills a strip of tattoo thumbnails. Once the activity is created it sizes
 * thumbnails from screen density, asks MainActivity.packManager for categories, and builds one
 * wrapped ImageView per thumbnail found in downloaded files or drawable resources. It then
 * shuffles these views and adds them to the layout. Taps go to file or resource click listeners.
 * The host activity must implement BitmapResultListener, and static helpers show an update dialog,
 * open UpdatePage or forward a bitmap to that listener.
 */
package com.pelvotec.tatooPhoto.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelvotec.tatooPhoto.R;
import com.pelvotec.tatooPhoto.ui.categories.CategoryItem;
import com.pelvotec.tatooPhoto.ui.updateManager.UpdatePage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * A simple {@link Fragment} subclass.
 * 
 */
public class MenuImages extends Fragment {
    /**
     * Initial thumbnail size; replaced by a density-scaled value in onActivityCreated.
     */
    private static final int DESIRED_THUMB_WIDTH = 100;

    View rootView;
    
    /**
     * Set in onAttach from the host activity and cleared in onDetach, so it is null while
     * detached.
     */
    BitmapResultListener listener;
    private int thumbSize = DESIRED_THUMB_WIDTH;
    /**
     * Raw list of LinearLayout wrappers built by addImageViews and added to the layout in list
     * order by addThumbViews.
     */
    ArrayList thumbViews = new ArrayList();
    public MenuImages() {
    }

    /*
     * Helper that puts the thumbnail views into the gallery.
     */
    private void addThumbViews(LinearLayout target) {
        // Adds every collected view each time it runs, so the list may only hold views that have
        // no parent yet.
        for (int i = 0; i < thumbViews.size(); ++i) {
        	target.addView((View) thumbViews.get(i));
        }
    }

    static void showUpdateDialog(MenuImages images) {
        AlertDialog dialog = new AlertDialog.Builder(images.getActivity()).create();
        dialog.setTitle(images.getResources().getString(R.string.dialog_title));
        dialog.setMessage(images.getResources().getString(R.string.dialog_msg));
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, images.getResources().getString(R.string.dialog_button_go),
                new MenuResetDialogListener(images));
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, images.getResources().getString(R.string.dialog_button_notnow),
                new CancelDialogListener(images));
        dialog.show();
    }

    static void deliverBitmap(MenuImages images, Bitmap bitmap) {
        // Bitmaps arriving while the fragment is detached are dropped.
        if (images.listener != null) {
            images.listener.onBitmapReady(bitmap);
        }
    }
    
	/**
	 * Builds thumbnails numbered from 1 up to thumbCount minus 1, so thumbCount 4 gives
	 * thumb_tatoo_<name>_1 to _3; names with no matching file or drawable are skipped. Nothing
	 * happens while the fragment has no activity.
	 */
	private void addImageViews(String tatooName, String fromDownload, int thumbCount) {

		if(getActivity()!=null) {
			final String PACKAGE_NAME;
		
			PACKAGE_NAME = getActivity().getApplicationContext().getPackageName();
	
			// Downloaded thumbnails live in the app's private files directory, in a folder named
			// after the tattoo followed by _thumbs.
			String pathSave = MainActivity.appContext.getFilesDir().getAbsolutePath()+"/";
			String folderThumbs = pathSave + tatooName + "_thumbs/";
	
			String prefix = "thumb_tatoo_" + tatooName + "_";
	
			for (int c = 1; c < thumbCount; c++) {
	
				String imageName = prefix + c;
	
				// fromDownload is a string flag; only the exact value "true" reads from files, and
				// a null value throws here.
				if (fromDownload.equals("true")) {
					
					String imagePath = folderThumbs + imageName + ".png";
					File imgFile = new  File(imagePath);
					if(imgFile.exists()){
					    Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
						LinearLayout mLinear = new LinearLayout(getActivity().getApplicationContext());
						LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
								thumbSize, // width
								thumbSize // height
								);
						mLinear.setLayoutParams(mLayoutParams);
						mLinear.setPadding(8, 8, 8, 8);
						mLinear.setGravity(Gravity.CENTER);
						ImageView iv = new ImageView(getActivity().getApplicationContext());
						iv.setAdjustViewBounds(true);
						// Scales to the thumbnail height while keeping the aspect ratio: a 300x200
						// bitmap with thumbSize 130 becomes 195 wide and 130 high.
						int ht = thumbSize;
						int wt = (ht * bitmap.getWidth()) / bitmap.getHeight();
						Bitmap thumbnailBitmap = Bitmap.createScaledBitmap(bitmap, wt, ht, true);
						 
						iv.setImageBitmap(thumbnailBitmap);
						// FileImageClickListener gets both the thumbnail name and the tattoo name,
						// so a tap can locate the downloaded file.
						iv.setOnClickListener(new FileImageClickListener(this, imageName, tatooName));
						mLinear.addView(iv);
						thumbViews.add(mLinear);
						
					}
					
					
				} else {
					// getIdentifier returns 0 when no drawable has that name, so a missing
					// resource adds nothing.
					if (getResources().getIdentifier(imageName, "drawable", PACKAGE_NAME) != 0) {
						int resId = getResources().getIdentifier(imageName, "drawable",	PACKAGE_NAME);
						LinearLayout mLinear = new LinearLayout(getActivity().getApplicationContext());
						LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
								thumbSize, // width
								thumbSize // height
								);
						mLinear.setLayoutParams(mLayoutParams);
						mLinear.setPadding(8, 8, 8, 8);
						
						mLinear.setGravity(Gravity.CENTER);
						ImageView iv = new ImageView(getActivity().getApplicationContext());
						 
						// Resource thumbnails are scaled by the ImageView at draw time instead of
						// being pre-scaled like file thumbnails.
						iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
						iv.setImageResource(resId);
						
						iv.setOnClickListener(new ResourceImageClickListener(this, imageName));
						mLinear.addView(iv);
						thumbViews.add(mLinear);
					}
		        }
	
			}
		}

	}

    static void openUpdatePage(MenuImages images) {
        Intent intent = new Intent();
        intent.setClass(MainActivity.appContext, UpdatePage.class);
        images.startActivity(intent);
    }
    
    /**
     * Adds thumbnails for one category on top of whatever thumbViews already holds, without
     * shuffling, then attaches the whole list.
     */
    final void loadCategory(LinearLayout linearLayout, CategoryItem category) {
        // Get the list of images
 
        for (int j = 0; j< category.thumbNames.length ;j++) {
        	addImageViews(category.thumbNames[j],category.fromDownload, category.thumbCount);
        }

	    // Now add views to the gallery
	    addThumbViews(linearLayout);
	}
    
    /**
     * Only the sort type "all" loads anything; any other value attaches only the views already in
     * thumbViews, and a null sortType throws.
     */
    final void loadAllCategories(LinearLayout linearLayout,String sortType) {
        // Get the list of images
        ArrayList categories = MainActivity.packManager.loadCategories();

        if(sortType.equals("all")) {

        	// Starts at index 1, so the first entry returned by loadCategories is never shown.
        	for (int p = 1; p < categories.size(); ++p) {

	        	CategoryItem catItem= (CategoryItem) categories.get(p);
	
	        	for (int j = 0; j< catItem.thumbNames.length ;j++) {
	        		addImageViews(catItem.thumbNames[j],catItem.fromDownload, catItem.thumbCount);
	        	}
        	}
        	// Shuffles across all categories, so the strip gets a new random order each time it is
        	// built.
        	Collections.shuffle(thumbViews);
        }
	    // Now add views to the gallery
	    addThumbViews(linearLayout);
	}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final LinearLayout mLinearLayoutEnd = (LinearLayout) rootView.findViewById(R.id.menu_images1);

        // Work out how big a gallery thumbnail should be (65dp)
        final float densityMultiplier = MainActivity.appContext.getResources()
                .getDisplayMetrics().density;
        // Converts 65 dp to pixels and rounds by adding 0.5 before truncating; density 2.0 gives
        // 130.5, so 130 px.
        thumbSize = (int) (65.0f * densityMultiplier + 0.5f);
        
        // Runs after onCreateView, so rootView is already inflated. The views of an earlier
        // strip are dropped, so a recreated view gets fresh ones.
        thumbViews = new ArrayList();
        loadAllCategories(mLinearLayoutEnd,"all");
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Throws a ClassCastException naming the activity when the host does not implement
            // BitmapResultListener.
            listener = (BitmapResultListener) activity;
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
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
            // With attachToRoot false, the container only supplies layout parameters; the view
            // itself is attached by the fragment framework.
            rootView = inflater.inflate(R.layout.fragment_menu_images,
                    container, false);
            
            
        return rootView;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
