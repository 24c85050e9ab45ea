package com.pelvotec.tatooPhoto.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pelvotec.tatooPhoto.R;
import com.pelvotec.tatooPhoto.database.CategoryRepository;
import com.pelvotec.tatooPhoto.gesture.StickerView;
import com.pelvotec.tatooPhoto.gesture.TouchManager;
import com.pelvotec.tatooPhoto.notification.RegisterTask;
import com.pelvotec.tatooPhoto.notification.RegistrationClient;
import com.pelvotec.tatooPhoto.ui.categories.CategoriesFragment;
import com.pelvotec.tatooPhoto.ui.categories.CategoryItem;
import com.pelvotec.tatooPhoto.ui.categories.CategoryListener;
import com.pelvotec.tatooPhoto.util.CameraLog;
import com.pelvotec.tatooPhoto.util.CameraOpener;
import com.pelvotec.tatooPhoto.ui.preferences.SetPreferenceActivity;
import com.pelvotec.tatooPhoto.ui.updateManager.UpdatePage;
import com.pelvotec.tatooPhoto.ui.widget.VerticalSlider;
import com.pelvotec.utils.IdGenerator;
import com.pelvotec.utils.JsonRequestHandler;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import hotchemi.android.rate.AppRate;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * This is the "main activity", it is the start of the code and the entry point
 * of the "program"
 * 
 * This activity contains some functionalities and runs other actions / intent 
 * and other objects. 
 */
public class MainActivity extends FragmentActivity 
	implements CategoryListener,
		TopBarListener,
		CameraResultListener,
		BitmapResultListener,
		SaveCallback {
        
	public static WindowManager windowManager;
	public static Context appContext;
	public static Activity activity;
        // global fm keep tract of all the fragment and permit alla the activity to access them
        public static FragmentManager fragmentManager;
	
	public static CategoryRepository packManager; 
	public static JsonRequestHandler packLoader;

	// Identifiers for the intents
	private static final int requestCodeShare = IdGenerator.generateId(); // simply get a new ID
	private static final int requestCodeTakePicture = IdGenerator.generateId();
	private static final int requestCodeGallery = IdGenerator.generateId();
	private static final int requestCodeDelete = IdGenerator.generateId();	
        private static int requestCodeMenu = IdGenerator.generateId();
	
	// ----- id for category layout construction -----
	final static int categoryLayoutId = IdGenerator.generateId();
	
	static int screenWidth  = 0;
	static int screenHeight = 0;
	
	/**
	 * Computes the power-of-two sample size used to decode an image close to the requested size.
	 * @param options
	 * @param rWidth
	 * @param rHeight
	 * @return
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options, int rWidth, int rHeight) {
	    // Raw height and width of image
	    final int height = options.outHeight;
	    final int width = options.outWidth;
	    int inSampleSize = 1;
	    // The result stays 1 when the image already fits in both dimensions. Callers then decode
	    // at full resolution.
	    if (height > rHeight || width > rWidth) {
	    	int halfHeight = height / 2;
	    	int halfWidth = width / 2;
	    	// Calculate the largest inSampleSize value that is a power of 2 and keeps both
	        // height and width larger than the requested height and width.
        	while ((halfHeight / inSampleSize) > rHeight && (halfWidth / inSampleSize) > rWidth) {
        		inSampleSize *= 2;
	    	}
	    }
	    return inSampleSize;
     }
	
	private static Bitmap scaleBitmap(Bitmap bm, int rWidth) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		Bitmap returnValue = null;
		if (width > rWidth) {
			// The height keeps the aspect ratio using integer math. For example, 4096x3072 scaled
			// to a width of 2048 gives 2048x1536.
			returnValue = Bitmap.createScaledBitmap(bm, rWidth, rWidth * height / width, true);
		}
		// If the bitmap is already no wider than rWidth, the same instance comes back. Callers
		// compare references to decide whether the old bitmap may be recycled.
		if(returnValue != null) {
			return returnValue;
		}
		else {
			return bm;
		}
	}
	
	/**
	 * Returns a Bundle with the size that has to be used to scale a picture and 
	 * fit it in the screen. It doesn't resize the original size but it scales to 
	 * achieve the best performances.
	 */
	private static Bundle computeFitSize(int rWidth, int rHeight, int oWidth, int oHeight) {
		// Raw height and width of image
		float width = (float)0;
		float height = (float)0;
		float scale = (float)0;
		float imRatio = (float)oWidth / oHeight;
		float rectRatio = (float)rWidth / rHeight;
		boolean isSkinny = (imRatio < 1) ? true : false;
		// Worked example: for a 1080x1920 screen and a 3000x4000 image, imRatio is 0.75 (skinny)
		// and rectRatio is 0.5625. The first branch runs, giving a height of 1920, a width of 1440 and
		// a scale of 0.48. Landscape images always take the height-fitting branch.
		if(!isSkinny || rectRatio < imRatio) {
			height  = rHeight;
			width = height * oWidth / oHeight;
		}
		else {
			width = rWidth;
			height = width * oHeight / oWidth;
		}
		// The scale is always measured against the original height, whichever branch set the size.
		scale = (float)height/(float)oHeight;
		Bundle toBeReturned = new Bundle();
		toBeReturned.putFloat("width", width);
		toBeReturned.putFloat("height", height);
		toBeReturned.putFloat("scale", scale);
		return toBeReturned;
	}
	
	/**
	 * take in input the window manager and return the width and the height
	 * @param wm the window manger
	 * @return a Bundle object with size of the display  
	 */	
	private static Bundle getScreenSize (WindowManager wm) {
		// a stored screen size, when set, is used instead of the display size
		int h = screenHeight;
		int w = screenWidth;
		Display display = null;
		// A non-zero stored size overrides the display query. The display is only consulted while
		// both stored values are 0.
		if (h == 0 && w == 0) {
			display = wm.getDefaultDisplay();
			// getSize is not available before API 13, so older devices use the width and height
			// getters.
			if(android.os.Build.VERSION.SDK_INT < 13) {
				w = display.getWidth();
				h = display.getHeight();
		    }
			else {
				Point size = new Point();
				display.getSize(size);
				w = size.x;
				h = size.y;
			}
		}		
		Bundle wh = new Bundle();
		wh.putInt("width", w);
		wh.putInt("height", h);
		
		return wh;
	}
	
	public static boolean updatesAvailable =false;
	

	 public static JSONArray packs = null;
	/**
	 * va a modificare l'icona dell'impostazioni
	 * 
	 */
	public static void updateGearIcon(){
	        Boolean showUpdate = false;
	        if(packs != null && packs.length()>0){
	            showUpdate = false;
	            for(int i = 0; i< packs.length(); i++){
	                try {
	                        JSONObject innerObject = packs.getJSONObject(i);
	                        String packId = innerObject.getString("idPack");
	                        // One pack id that is not available locally is enough to show the red
	                        // gear. Entries that fail to parse are skipped and do not count.
	                        if (!packManager.isCategoryAvailable(packId)){
	                            showUpdate = true;
	                        }
	                    } catch (JSONException e) {
	                        e.printStackTrace();
	                    }
	            }
	        }
	        
        	// This requires the top bar fragment to be attached and its rootView to be built
        	// before the call.
        	ImageButton imageButton1 =(ImageButton) ((TopBar)fragmentManager.findFragmentById(R.id.frg_top)).rootView.findViewById(R.id.btn_options);
	        if(showUpdate){
	                imageButton1.setImageResource(R.drawable.gear_red);
	        }else{
	                imageButton1.setImageResource(R.drawable.gear);
	        }
	        // The flag is read later by onClickMenu and passed to the preferences screen.
	        updatesAvailable = showUpdate;
	}
	
	@Override
	public void deliverResult(Intent resultData, String cameraName) {
		byte[] data = resultData.getByteArrayExtra("btmp_data");
		Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
		ImageView tmpImgView = null;

		// ---------------------- Scale image to fit the screen size ---------------
		Bundle wh = getScreenSize(this.getWindowManager());
		int w = wh.getInt("width");
		int h = wh.getInt("height"); // h screen height

		// Keep the decoded bitmap so it can be recycled if scaling returned a new one.
		Bitmap unRotatedBitmap = bmp; // keep the ref to delete it 
		
		// Camera data is capped at a width of 2048 px before any further work.
		bmp = scaleBitmap(bmp, 2048);
		// recycle the original Bitmap
		if(bmp != unRotatedBitmap) {
			recycleBitmap(unRotatedBitmap);
		}
		
		computeFitSize(w, h, bmp.getWidth(), bmp.getHeight());

		int orientation = this.getResources().getConfiguration().orientation;
		// Back-camera frames are rotated +90 degrees and front-camera frames -90 degrees. Any
		// other source string keeps the default of 90.
		int rotDegree = 90;
		if(cameraName == "CAMERA_BACK") {
			rotDegree = 90;
		} else if (cameraName == "CAMERA_FRONT") {
			rotDegree = -90;
		}
		
		LinearLayout mainLayoutCamera = (LinearLayout) findViewById(R.id.imgBg);
				
		// rimuovi tutti i figli della img bg
		try {
			// The previous picture, if any, is the first child of imgBg. It is removed before the
			// new one is added, so only one image view remains.
			tmpImgView =(ImageView) mainLayoutCamera.getChildAt(0);
			if (tmpImgView != null) {
				recycleBitmap(tmpImgView.getDrawingCache());
				mainLayoutCamera.removeView(tmpImgView);
			}
		} catch (java.lang.Error e) {
		}
		
		
		CachedImageView imgView = new CachedImageView(this);
		mainLayoutCamera.addView(imgView);
		imgView.setLayoutParams(new LinearLayout.LayoutParams(
				w, h));
		imgView.setScaleType(ImageView.ScaleType.MATRIX);

		// width and height are swapped because the picture is rotated by 90 degrees
		Bundle measures = computeFitSize(w, h, bmp.getHeight(), bmp.getWidth());
		matrix = new Matrix();
		// gets to know the current matrix and restart from there
		matrix.set(imgView.getImageMatrix());
		
		float relativeScale = measures.getFloat("scale");
		measures.getFloat("width");
		measures.getFloat("height");
		
		int oRightW = bmp.getWidth();
		int oRightH = bmp.getHeight();
		
		// The order is rotate, then scale, then translate, all about the bitmap centre. The final
		// translation moves that centre to the view centre. For a 2048x1536 bitmap on 1080x1920,
		// the shift is (-1024 + 540, -768 + 960) = (-484, 192).
		if(cameraName == "CAMERA_FRONT") {
                    // the front camera picture is mirrored horizontally
                    matrix.postRotate(rotDegree, oRightW / 2.0f,
                                            oRightH / 2.0f); 
                    // The negative x scale mirrors the front-camera image horizontally around its
                    // centre.
                    matrix.postScale(
                                    -1 * relativeScale, relativeScale,
                                    oRightW / 2.0f,
                                    oRightH / 2.0f );
                    matrix.postTranslate(
                                    -oRightW / 2.0f + w / 2.0f,
                                    -oRightH / 2.0f + h / 2.0f );
		} else {
                    matrix.postRotate(rotDegree, oRightW / 2.0f,
                                    oRightH / 2.0f); 
                    matrix.postScale(relativeScale, relativeScale,
                                    oRightW / 2.0f,
                                    oRightH / 2.0f );
                    matrix.postTranslate(
                                    -oRightW / 2.0f + w / 2.0f,
                                    -oRightH / 2.0f + h / 2.0f );
		}
		
		imgView.setImageBitmap(bmp);	
		imgView.setImageMatrix(matrix);
		
		// this is THE FINAL stage, this means that the user now just gots to work with this pict
		detachCamera();
	};
	
	/**
	 * Bitmaps are recycled explicitly only below API 11. On newer levels this method does nothing.
	 */
	private static void recycleBitmap(Bitmap bmp) {
		// avoid notice when running in api level 13+
		if(android.os.Build.VERSION.SDK_INT < 11 && bmp != null) {
			bmp.recycle();
		}
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	 Log.d("onActivityResult FILE ", requestCode + " __ " + resultCode);
	 Log.v("Extra Bundle: onActivityResult", "");
	 try{
		// back from sharing: erase the temporary picture
	 	if (requestCode == requestCodeDelete) {
	 		try {
	 			String path = shareTask.getSavedPath();
	 	        String[] projection = { MediaStore.Images.Media._ID };

	 	        // Match on the file path
	 	        String selection = MediaStore.Images.Media.DATA + " = ?";
	 	        String[] selectionArgs = new String[] { path };

	 	        // Query for the ID of the media matching the file path
	 	        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
	 	        ContentResolver contentResolver = this.getContentResolver();
	 	        Cursor c = contentResolver.query(queryUri, projection, selection, selectionArgs, null);
	 	        // Only the first media row matching the path is deleted. Deleting through the
	 	        // content provider removes both the media entry and the file.
	 	        if (c.moveToFirst()) {
	 	            // We found the ID. Deleting the item via the content provider will also remove the file
	 	            long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
	 	            Uri deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
	 	            contentResolver.delete(deleteUri, null, null);
	 	        }
	 	        c.close();
	 		} catch (java.lang.Error e) {
	            } 
	    }

		// -----------------------------------------------------------
		// Got the pick of a photo from gallery
		// -----------------------------------------------------------
		if ((requestCode == requestCodeGallery) && (resultCode == Activity.RESULT_OK) && (data != null)) {
                    Bundle wh = getScreenSize(getWindowManager());
                    int w = wh.getInt("width");
                    int h = wh.getInt("height"); // h screen height
                    Uri selectedImage = data.getData();
                    String path;

                    //---------------------------------------------------------------------
                    //Recupera informazioni sull'immagine
                    //---------------------------------------------------------------------
                    String[] img_data = { MediaStore.Images.Media.DATA };
                    Cursor img_cursor = getContentResolver()
                                    .query(selectedImage, img_data, null, null, null);
                    img_cursor.moveToFirst();
                    path = img_cursor.getString(img_cursor
                                    .getColumnIndex(img_data[0]));
                    img_cursor.close();

                    //Ora prende l'orientamento della foto
                    String[] columns = { MediaStore.Images.Media.ORIENTATION };
                    // The orientation stays 0 unless exactly one row is returned.
                    Cursor cursor = getContentResolver().query(selectedImage, columns, null, null, null);
                    int orientation=0;
                    if (cursor.getCount() == 1) {
                            cursor.moveToFirst();
                            orientation = cursor.getInt(0);
                    } 
                    cursor.close();
                    Log.i("CURSOR ORIENON ", String.valueOf(orientation));

                    //---------------------------------------------------------------------
                    
                    // Read only the bounds first
              	    BitmapFactory.Options options = new BitmapFactory.Options();
              	    // This first pass reads only the bounds, so no pixel memory is allocated
              	    // before the sample size is known.
              	    options.inJustDecodeBounds = true;
              	    BitmapFactory.decodeFile(path, options);
              	    
                    Bundle wh1 = getScreenSize(getWindowManager());
                    options.inSampleSize = calculateInSampleSize(options, wh1.getInt("width"), wh1.getInt("height"));

                    // Decode bitmap with inSampleSize set
                    options.inJustDecodeBounds = false;

                    Bitmap original = BitmapFactory.decodeFile(path, options);
                    // A pick that can't be decoded leaves the screen as it was; otherwise the
                    // camera is detached, so the preview is gone before the gallery image is shown.
                    if (original == null) {
                            return;
                    }
                    detachCamera();

                    Bitmap unRotatedBitmap = original; // keep the ref to delete it 

                    // The decoded bitmap is then scaled down to the screen width if it is still
                    // wider.
                    original = scaleBitmap(original, w);
                    // recycle the original Bitmap
                    if(original != unRotatedBitmap) {
                            recycleBitmap(unRotatedBitmap);
                    }
                    
                   LinearLayout mainLayoutCamera = (LinearLayout) findViewById(R.id.imgBg);
                   // rimuovi tutti i figli della img bg
                   ImageView tmpImgView;
                   try {
                           tmpImgView =(ImageView) mainLayoutCamera.getChildAt(0);
                           if (tmpImgView != null) {
                                   recycleBitmap(tmpImgView.getDrawingCache());
                                   mainLayoutCamera.removeView(tmpImgView);
                           }
                   } catch (java.lang.Error e) {
                   }
                   // costruisci view contenitore per la photo 
                   CachedImageView imgView = new CachedImageView(this);
                   imgView.width = w;
                   imgView.height = h;
                   mainLayoutCamera.addView(imgView);
                   imgView.setLayoutParams(new LinearLayout.LayoutParams(
                                   w, h));
                   // setto come scaleType matrix permette operazioni di scaling e rotazione di immagini
                   imgView.setScaleType(ImageView.ScaleType.MATRIX);


                   int localRotation = 0;
                   int newBasicH = 0, newBasicW = 0;
                   Boolean inversion = false;

                   // For 90 and 270 degrees the width and height are swapped, because the rotated
                   // image is laid out with the other side horizontal. For any value other than 0,
                   // 90, 180 or 270, both sizes stay 0.
                   if (orientation == 0) {
                           newBasicW = original.getWidth();
                           newBasicH = original.getHeight();
                           localRotation = 0;
                   }
                   else if (orientation == 90) { 
                           newBasicW = original.getHeight();
                           newBasicH = original.getWidth();
                           localRotation = 90;
                           inversion = true;
                   }
                   else if (orientation == 180) {
                           newBasicW = original.getWidth();
                           newBasicH = original.getHeight();
                           localRotation = 180;
                   }
                   if (orientation == 270) {
                           newBasicW = original.getHeight();
                           newBasicH = original.getWidth();
                           localRotation = 270;
                           inversion = true;
                   }

                   float ratio = ((float)newBasicW  / newBasicH ); // if  > 1 the image is TOO LARGE
                   float rect_ratio = ((float) w  / h ); // if  > 1 the image is TOO LARGE

                   int width;
                   int height; 
                   float relativeScale;

                   // Fit to the view height only for a portrait image that is at least as tall,
                   // relatively, as the view. Every other case fits to the view width. For
                   // example, a 1080x1920 view showing a 1000x2000 image (ratio 0.5 against
                   // 0.5625) gives a width of 960, a height of 1920 and a scale of 0.96.
                   if (ratio < 1   && // skinny ??
                               !(rect_ratio < ratio)
                           ) // is it better to shrink with respect to the view height?? or to its width ??
                   {
                           //is skinny 
                           width = newBasicW * h / newBasicH;
                           height = h;
                   }
                   else
                   {
                           height = newBasicH * w / newBasicW;
                           width = w;	
                   }

                   relativeScale = ((float) width)/((float) newBasicW); 
                   // make a bundle containing the new size of the image. 
                   Bundle measures = new Bundle();
                   measures.putInt("width", width);
                   measures.putInt("height", height);
                   measures.putFloat("scale", relativeScale);

                   matrix = new Matrix();

                   matrix.set(imgView.getImageMatrix());

                   float scale = measures.getFloat("scale");
                   // Unrotated and 180-degree images are rotated about their centre, which keeps
                   // the 180 case inside the view, and then scaled about the origin.
                   if(!inversion) {
                           matrix.postRotate(localRotation, newBasicW / 2, newBasicH / 2); 
                           matrix.postScale(scale, scale  );
                   }
                   else if (inversion) {// i need to know the values of each

                           int newW = measures.getInt("width");
                           int newH = measures.getInt("height");
                           // Rotating about the origin moves the image into negative coordinates.
                           // A 270-degree turn lands in negative y and is shifted down by the
                           // fitted height. A 90-degree turn lands in negative x and is shifted
                           // right by the fitted width.
                           if (localRotation == 270) {
                                   matrix.preScale(scale, scale);
                                   matrix.postRotate(localRotation);
                                   matrix.postTranslate(0, newH);
                           }
                           else if (localRotation == 90) {
                                   matrix.preScale(scale, scale);
                                   matrix.postRotate(localRotation);
                                   matrix.postTranslate(newW, 0);

                           }
                   }


                   imgView.setImageBitmap(original);	
                   imgView.setImageMatrix(matrix);

                   measures.getInt("width");

                   // The view is shrunk to the fitted size and centred with margins. For example,
                   // a width of 960 in a 1080 wide area gives a left margin of 60.
                   LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgView.getLayoutParams();
                   params.width = measures.getInt("width");
                   params.height = measures.getInt("height");
                   // adjust the margin relative to the scaling in order to set the image in the center of the canvasView (NOT THE VIEW THAT HOLDS IT) 
                   params.leftMargin = (w - measures.getInt("width") ) / 2;
                   params.topMargin = (h - measures.getInt("height") ) / 2;

                   imgView.setLayoutParams(params);
		}
		if(( requestCode == requestCodeTakePicture ) && (resultCode == Activity.RESULT_OK)) {
 		}
		// when picture taken but not used
 		else if (requestCode == requestCodeTakePicture && resultCode == Activity.RESULT_CANCELED) {
 			Log.i("User didn't take an image", "");
		}
	 }catch(NullPointerException ex){
		 // A missing view, cursor or fragment on any of these paths ends here. Only
		 // NullPointerException is caught.
		 Log.e("ERROR onActivityResult: ", ex + " reqCode " +requestCode+ " resCode " +resultCode+ " data " +data);
	 }
	 
 	}

	/**
	 * 
	 * @param frg The fragment to be showed
	 */
	public static void showFragment(Fragment frg) {
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.setCustomAnimations(android.R.animator.fade_in,  
		        android.R.animator.fade_out);
		ft.show(frg);
		ft.commit();
		fragmentManager.findFragmentById(R.id.frg_top);
		// The capture button is shown again only while the top bar is in camera mode.
		if (TopBar.getCameraTag() == "camera") {
			// -- update graphic interface --
			captureButton.setVisibility(View.VISIBLE);
			
		}
	}
	
	TouchManager imageLayer;
	
	
	public static void hideFragment (Fragment frg) {
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_NONE);
		ft.hide(frg);
		ft.commit();
		// -- update graphic interface --
		captureButton.setVisibility(View.GONE);
	}
	
	private void detachCamera() {
		// The camera fragment is detached, not removed, so onAction("takePicture") can re-attach
		// the same instance.
		Fragment frg = fragmentManager.findFragmentByTag("frg_camera");
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.detach(frg);
		ft.commit();
		// -- update graphic interface --
		updateToolbarForMode("picture");
	}
	
	private static ImageButton captureButton;
	
	/**
	 * Permits to remove a box in alla its aspects from the screen
	 */
	final void removeCategoryMenu() {
        	View content = MainActivity.this.getWindow().getDecorView().findViewById(android.R.id.content);
        	ViewGroup vg = (ViewGroup) content;
        	// The fragment is removed before its container layout is taken out of the content
        	// view. categoryOpen is cleared last.
        	FragmentTransaction ft = fragmentManager.beginTransaction();
                Fragment frg = fragmentManager.findFragmentByTag("frg_categorie");
                ft.remove(frg);
                ft.commit();
        	View a = findViewById(categoryLayoutId);
                LinearLayout l = (LinearLayout) a;
                vg.removeView(l);
                categoryOpen = false;
        }
	
	/**
	 * Adds the category menu below the top bar, leaving the image strip visible.
	 */
	void openCategoryMenu() {
		View topBar = findViewById(R.id.frg_top);
		int topHeight = topBar.getHeight();
		// The menu height is the screen height minus the top bar and the image strip plus 50 px.
		// For example, 1920 - 120 - (200 + 50) = 1550.
		int bottomHeight = findViewById(R.id.frg_images).getHeight() + 50;
		ViewGroup vg = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
		LinearLayout l = new LinearLayout(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		params.height = getScreenSize(getWindowManager()).getInt("height") - topHeight - bottomHeight;
		l.setLayoutParams(params);
		l.setOrientation(LinearLayout.VERTICAL);
		l.setY(topBar.getHeight());
		// The fixed id lets removeCategoryMenu find this layout again, and it is also the fragment
		// container id.
		l.setId(categoryLayoutId);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		CategoriesFragment frg = new CategoriesFragment();
		ft.add(l.getId(), frg, "frg_categorie");
		ft.commit();
		// The fragment is committed before the container is attached to the view tree. The commit
		// runs asynchronously, after the view is added.
		vg.addView(l);
		categoryOpen = true;
	}
	
	private final String adBuddizAppId = "YOUR_ADBUDDIZ_PUBLISHER_KEY";
	
	private void updateSliderVisibility() {
        int i = 0;
        if(imageLayer != null){
            i = imageLayer.getViewLength();
        }
        // The opacity slider is visible only while the sticker layer holds at least one view.
        if(i>0){
            slider.setVisibility(View.VISIBLE);
        }else{
            slider.setVisibility(View.GONE);
        }
    }
	
	private void updateToolbarForMode(String tag) {
		// --------------------------------
		// Devo fare in modo che sulla base del tag (della selection) aggiunga opportunamente
		//  le icone offert
		// --------------------------------
		
		// Ottieni riferimento per toppanel fragment id : frg_top
		
		TopBar tb = (TopBar) fragmentManager.findFragmentById(R.id.frg_top);
		
		// Ottiene il numero di camera sul deivce
		int numberOfCameras = Camera.getNumberOfCameras();
		// The static tag is read by showFragment to decide whether the capture button reappears.
		TopBar.cameraTag = tag; 
		ImageButton btnCam = (ImageButton) tb.rootView.findViewById(R.id.btn_makePict);
		ImageButton btnSwap = (ImageButton) tb.rootView.findViewById(R.id.btn_switchCamera);
		ImageButton btnShare = (ImageButton) tb.rootView.findViewById(R.id.btn_share);
		ImageButton btnSave = (ImageButton) tb.rootView.findViewById(R.id.btn_save);
		ImageButton btnGallery = (ImageButton) tb.rootView.findViewById(R.id.btn_gallery);
		tb.rootView.findViewById(R.id.btn_bin);
		tb.rootView.findViewById(R.id.btn_flip);
		tb.rootView.findViewById(R.id.separator1);
		View separator2 = tb.rootView.findViewById(R.id.separator2);
		tb.rootView.findViewById(R.id.separator3);

		// Sezione che si occupa di aggiustare le icone in base al tipo di feature
		if (tag == "picture") {
			btnCam.setEnabled(true);
			btnCam.setVisibility(View.VISIBLE);
			btnShare.setEnabled(true);
			btnShare.setVisibility(View.VISIBLE);
			btnSave.setEnabled(true);
			btnSave.setVisibility(View.VISIBLE);
			separator2.setVisibility(View.VISIBLE);
			
			btnSwap.setEnabled(false);
			btnSwap.setVisibility(View.GONE);
		}
		else if (tag == "camera") {
			//Camera status 
			//  disable caps while run preview
			btnCam.setEnabled(false);
			btnCam.setVisibility(View.GONE);
			btnShare.setEnabled(false);
			btnShare.setVisibility(View.GONE);
			btnSave.setEnabled(false);
			btnSave.setVisibility(View.GONE);
			separator2.setVisibility(View.GONE);
			
			btnGallery.setEnabled(true);
			btnGallery.setVisibility(View.VISIBLE);
			// The swap button is only turned on when the device reports more than one camera. In
			// picture mode it is always hidden.
			if (numberOfCameras > 1) {
				btnSwap.setEnabled(true);
				btnSwap.setVisibility(View.VISIBLE);	
			}
			
		}
		
		captureButton = (ImageButton)findViewById(R.id.button_capture);
		if (tag == "camera") {
			captureButton.setVisibility(View.VISIBLE);
		} else {
			captureButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Simply caputure the canvas view in which the images and the canvas sticker are loaded and returns a
	 * new image , a bitmap representing the canvas. 
	 */
	private Bitmap getPictureBitmap() {
		Bitmap outputBmp = null;
		
		LinearLayout imgBg = (LinearLayout) findViewById(R.id.imgBg); 
		ImageView imgView  = (ImageView)imgBg.getChildAt(0);
		// The output size comes from the image view's drawing cache. Stickers outside it are
		// cropped.
		Bitmap c = imgView.getDrawingCache();
		
		float x = imgView.getX();
		float y = imgView.getY();
		
		Bitmap canvasImage = null; 

		if (imageLayer != null) {
			canvasImage = imageLayer.getBitmap();
			if (canvasImage != null) {
				// RGB_565 drops alpha, so the saved composite has no transparency.
				outputBmp = Bitmap.createBitmap(c.getWidth(), c.getHeight(), Bitmap.Config.RGB_565);
				Canvas canvas = new Canvas(outputBmp);
				canvas.drawBitmap(c, 0, 0, null);
				// The sticker layer is drawn at minus the image view's position. This lines up its
				// coordinates with the image's top-left corner.
				canvas.drawBitmap(canvasImage, -x, -y, null);
			} else {
				// With no stickers, the drawing cache itself is returned without copying.
				outputBmp = c;
			}
		} else 
			outputBmp = c;
		return outputBmp;
	}
	
	private static void logMemoryInfo() {
	  ActivityManager am = (ActivityManager) appContext.getSystemService(Activity.ACTIVITY_SERVICE);
	  List<ActivityManager.RunningAppProcessInfo> pids = am.getRunningAppProcesses();
	  for(ActivityManager.RunningAppProcessInfo pidInfo: pids)
	  {
		  if (android.os.Build.VERSION.SDK_INT >= 16) { // methods are not supported before
			  ActivityManager.getMyMemoryState(pidInfo);
		  }
	  }

	  ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
	  am.getMemoryInfo(memoryInfo);
	  // System memory values are divided by 1024 twice, giving MiB. The Runtime and native figures
	  // below divide by 1000 * 1000, giving MB.
	  Log.v("memory free: ", "" + memoryInfo.availMem / 1024/ 1024);
	  Log.v("memory low: ", "" + memoryInfo.lowMemory);
	  Log.v("memory threshold: ", "" + memoryInfo.threshold);
	  if (android.os.Build.VERSION.SDK_INT >= 16) {
		  Log.v("memory tatal: ", "" + memoryInfo.totalMem / 1024/ 1024);
	  }

	  long totalMemory = Runtime.getRuntime().totalMemory();
	  Log.v("memory total: ", "" + totalMemory / (1000 * 1000));
	  long freeMemory = Runtime.getRuntime().freeMemory();
	  Log.v("memory freeM: ", "" + freeMemory / (1000 * 1000));
	  Log.v("memory allocated: ", "" + (totalMemory - freeMemory) / (1000 * 1000) );
	  Log.v("memory max: ", "" + Runtime.getRuntime().maxMemory() / (1000 * 1000) );

	  Log.v("memory nativeAllocated: ", "" + Debug.getNativeHeapAllocatedSize() / (1000 * 1000) );

	  readDeviceMemory();

	}

	/**
	 * Reads the first two lines of /proc/meminfo (total and free memory) and
	 * returns the used memory in megabytes.
	 */
	private static long readDeviceMemory()
	{
	    long libero = 0;
	    long totale = 0;
	    try
	    {
	        BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);

	        String finestr="";
	        for (int i=0;i<2;i++){
	            finestr=finestr+" "+reader.readLine();

	        }
	        
	        // The leading space makes the first token empty. A line such as " MemTotal: 2000000 kB
	        // MemFree: 500000 kB" splits into "", "MemTotal:", "2000000", "kB", "MemFree:",
	        // "500000", "kB". That is why indexes 2 and 5 hold the two values.
	        String[] parts = finestr.split("\\s+");
	            for (String part : parts) {
	        	Log.i("memory device?: ", finestr+part+"\t");
	            }
	        	String tot=parts[2];
	        	String liber=parts[5];
				totale = Integer.valueOf(tot);
				libero = Integer.valueOf(liber);

				reader.close();
	    }
	    catch(IOException ex)
	    {
	    }
	    Log.i("memory device? initial_memory: ", totale+"\t");
	    Log.i("memory device? free_memory: ", libero+"\t");
	    Log.i("memory device? initial-free: ", (totale-libero)/1024+"\t");
	    // Values are in kB, so (2000000 - 500000) / 1024 = 1464 MB used. After an IOException,
	    // both values are 0 and the result is 0.
	    return (totale-libero)/1024;
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// FragmentActivity only routes back request codes that fit in 16 bits. Any higher bit is
		// rejected before the request is sent.
		if ((requestCode != -1) && ((requestCode & 0xffff0000) != 0)) {
			throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
		}
		super.startActivityForResult(intent, requestCode);

	}
	
        // Control variable is declared
        Boolean categoryOpen = false;
	
	public void onClickMenu(View view) {
		Intent intent = new Intent();
            intent.setClass(this, SetPreferenceActivity.class);
            intent.putExtra("updateAvailables", updatesAvailable);
            Log.v("getFragmentManager()___", "xxx");
            try{
                    startActivityForResult(intent, requestCodeMenu);
            }catch(IllegalArgumentException executedException){
                    // A rejected code is replaced, so the next click uses a fresh id. This click
                    // opens nothing.
                    requestCodeMenu = IdGenerator.generateId();
            }
            overridePendingTransition(R.animator.slide_in_activity, R.animator.slide_out_activity);
	}
	
	/**
	 * 
	 * @param view
	 */
	public void onClickSavePicture(View view) {
		Bitmap bmpToUse = getPictureBitmap();
		SaveImageTask saveTask = new SaveImageTask(this);
		// The bitmap is handed to a background task, and the toast appears right away, before
		// saving ends.
		saveTask.execute(bmpToUse);
		Context context = MainActivity.appContext;
		String message = context.getResources().getString(R.string.saving_image);
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Open the intent 
	 * @param view
	 */
	public void onSharePicture(View view) {
		Bitmap bmpToUse = getPictureBitmap();
		// The task is kept in a field because onActivityResult later reads its saved path to
		// delete the shared file.
		shareTask = new ShareImageTask(this);
		shareTask.execute(bmpToUse);
	}

	@Override
	public void onAction(String action) {
	    switch (action){
		    case "takePicture":
				Fragment frg = fragmentManager.findFragmentByTag("frg_camera");
		    	FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
			    fragTransaction.attach(frg);
			    fragTransaction.commit();
			    updateToolbarForMode("camera");
		        break;
		    case "openGallery":
		    	Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		        try {
		            startActivityForResult(photoPickerIntent, requestCodeGallery);
		        } catch (ActivityNotFoundException e) {
		        }			        
			    break;
		    case "switchCamera":
				CameraFragment cameraFrag = (CameraFragment) fragmentManager.findFragmentByTag("frg_camera");
		    	if (cameraFrag!= null) {
		    		//Release the current camera before opening the other one
		    		cameraFrag.releaseCamera();
		    		// Camera 0 switches to 1 if a front camera exists, and 1 switches back to 0 if
		    		// a camera exists. Otherwise the same id is reopened.
		    		int nextCam = cameraFrag._cameraId;
					if(cameraFrag._cameraId == 0){
						  if(cameraFrag.hasFrontCamera()){
							  nextCam = 1;
						  }
					  }else{
						  if(cameraFrag.hasCamera()){
							  nextCam = 0;
						  }
					  }
		    		cameraFrag._camera = CameraOpener.openCameraFacing(nextCam);
		    		boolean cameraChanged = cameraFrag._camera != null;
		    		// If opening fails, the id stays unchanged and the released camera is reopened
		    		// for the preview.
		    		if(cameraChanged){
		    			cameraFrag._cameraId = nextCam;
		    		} else {
		    			cameraFrag._camera = CameraOpener.openCameraFacing(cameraFrag._cameraId);
		    		}
		    		cameraFrag._previewView.setCamera(cameraFrag._camera);
		    	}
				
		    break;
	    }
		
	    
	}

	@Override
	public void onCategorySelected(CategoryItem category) {
		MenuImages menuImages = (MenuImages) fragmentManager.findFragmentById(R.id.frg_images);
		LinearLayout  frg_Fragments = (LinearLayout)(menuImages.rootView).findViewById(R.id.menu_images1);
		// The thumbnail list is reset, and the strip is cleared from the last child backwards,
		// before the new category loads.
		menuImages.thumbViews = new ArrayList<>();
		int size = frg_Fragments.getChildCount();
		for(int i = size-1; i >= 0; i--) {
			frg_Fragments.removeView(frg_Fragments.getChildAt(i));
		}
		
		// The pseudo-category "all" loads every category. The menu is closed in every case.
		if (category.thumbNames[0].equals("all")) {
			menuImages.loadAllCategories(frg_Fragments, "all");
		}
		else {
				menuImages.loadCategory(frg_Fragments, category);
		}
		removeCategoryMenu();
	}
	
	
	private ShareImageTask shareTask;
	@Override
	public void onBitmapReady(Bitmap bitmap) {
		
		Bundle wh1 = getScreenSize(getWindowManager());
		Bitmap modifiedStroke = scaleBitmap(bitmap, wh1.getInt("width"));
		
    	RelativeLayout layoutImage = (RelativeLayout) findViewById(R.id.layoutTopImage);
    	// The sticker layer is created once and reused for every later sticker.
    	if (imageLayer == null) {
			imageLayer = new TouchManager(this);
			imageLayer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT));
			layoutImage.addView(imageLayer);
        	
		}

		// Create a new Sticker or Tattoo 
		StickerView stickerView = new StickerView(appContext, modifiedStroke);

		// Add the Sticker or Tattoo to the manager canvas !!
		imageLayer.addView(stickerView);
		// The stickers list is static on TouchManager and is shared by every instance. The newest
		// sticker becomes the selected one.
		TouchManager.stickers.add(stickerView);
		if (TouchManager.stickers != null) {
			int num = TouchManager.stickers.size();
			if(num > 0) {
				imageLayer.selectedSticker = (StickerView) TouchManager.stickers.get(num-1);
			}
		}
		// Update the top bar buttons for the stickers
		TopBar tb = (TopBar) fragmentManager.findFragmentById(R.id.frg_top);
		ImageButton imgBtn =  (ImageButton)(tb.rootView).findViewById(R.id.btn_bin);
		ImageButton btnFlip = (ImageButton) (tb.rootView).findViewById(R.id.btn_flip);
		View separatorSticker = (tb.rootView).findViewById(R.id.separator3);
		imgBtn.setVisibility(View.VISIBLE);
		btnFlip.setVisibility(View.VISIBLE);
		separatorSticker.setVisibility(View.VISIBLE);
		
		updateSliderVisibility();
	}
	
	private VerticalSlider slider;
	private Matrix matrix;
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		getWindowManager().getDefaultDisplay().getRotation();
		fragmentManager.findFragmentByTag("frg_camera");
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
       	appContext = getApplicationContext();
       	
       	RegistrationClient RegistrationClientInstance = new RegistrationClient();
		RegistrationClientInstance.context = this;
	
		// Check device for Play Services APK. If check succeeds, proceed with
		// GCM registration.
		int errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(RegistrationClientInstance.context);
		
		if (errorCode !=  ConnectionResult.SUCCESS) { // play services not available
			CameraLog.logError(RegistrationClientInstance.logTag +"ERRORE:> "+errorCode);
			boolean playServicesMissing = GooglePlayServicesUtil.isUserRecoverableError(errorCode);
			if(playServicesMissing){
				CameraLog.logError(RegistrationClientInstance.logTag +"ERRORE: "+errorCode);
			}else{
				CameraLog.logError(RegistrationClientInstance.logTag +"ERROREThis device is not supported.");
			}
			
		}
		
		// GCM registration runs only when Play Services reports success. Any other code is logged
		// and skipped.
		boolean mustVerifyGcm = (errorCode ==  ConnectionResult.SUCCESS);

		if (!mustVerifyGcm) {
			CameraLog.logError(RegistrationClientInstance.logTag +"No valid Google Play Services APK found.");
		}else{
			RegistrationClientInstance.gcm = GoogleCloudMessaging.getInstance(RegistrationClientInstance.context);
			
			Context applicationContext = RegistrationClientInstance.context;
			String registrationId = "";
			
			// load sharedPrefences
			final SharedPreferences prefs = RegistrationClient.getGcmPreferences();
		    registrationId = prefs.getString(RegistrationClientInstance.propRegId, "");
		    if (registrationId.isEmpty()) {
		    	CameraLog.logInfo("Registration not found.");
		        registrationId = "";
		    }
		    // Check if app was updated; if so, the registration id is cleared
		    else if (prefs.getInt(RegistrationClientInstance.propAppVersion, Integer.MIN_VALUE)
		    		!= RegistrationClient.getAppVersion(applicationContext)) {
		    	CameraLog.logInfo(RegistrationClientInstance.logTag +"App version changed.");
		    	registrationId = "";
		    }
			RegistrationClientInstance.regId = registrationId;
			     
		    CameraLog.logInfo(RegistrationClientInstance.logTag +"Saving regId on app version> "+ RegistrationClientInstance.regId);
			// A new registration runs in the background only when no usable id remains.
			if (RegistrationClientInstance.regId.isEmpty()) {
			    RegisterTask task = new RegisterTask(RegistrationClientInstance);
			    task.execute(null, null, null); // new task with null parameters
			}
		}
        
        /* LOAD DEFAULT CATEGORIES */
        packManager = new CategoryRepository();
        packManager.seedDefaultCategories();
        /* END LOAD DEFAULT CATEGORIES */
        
        super.onCreate(savedInstanceState);
        com.facebook.FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_main);
        // These statics must be set before the fragments and static helpers below use them.
        activity = this;
        windowManager = getWindowManager();
        fragmentManager = getFragmentManager();
        
        PackageManager pkg = getPackageManager();
        pkg.hasSystemFeature(PackageManager.FEATURE_CAMERA);
        
        captureButton = (ImageButton)findViewById(R.id.button_capture);
		captureButton.setOnClickListener(new TakePictureListener(this));
        
        //Set size according with screen density
        final float scale = this.getResources().getDisplayMetrics().density;
		
		// This converts 65 dp to pixels, rounding to nearest. At a density of 2.0 it gives
		// (int)(130 + 0.5) = 130.
		int px = (int) (65 * scale + 0.5f);
		View sep = findViewById(R.id.separator);
		RelativeLayout.LayoutParams param1 =  (RelativeLayout.LayoutParams) sep.getLayoutParams();
		View cat = findViewById(R.id.bg_categorie_bt);
		RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams)cat.getLayoutParams();
		para.height = px;
		para.width = px;
		param1.height = px;
		cat.setLayoutParams(para);
		sep.setLayoutParams(param1);
		
		
		
		ImageButton categoryButton = (ImageButton) findViewById(R.id.categorie_bt);
		categoryButton.setOnClickListener(new ToggleClickListener(this));
		
		
		View frg = findViewById(R.id.mainLayoutCamera);
		
		//Add the CameraFragment
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		Fragment f = new CameraFragment();
		// The camera fragment is added under the tag "frg_camera", which every other lookup relies
		// on.
		fragmentTransaction.add(frg.getId(), f, "frg_camera");
		fragmentTransaction.commit();
		
		updateToolbarForMode("camera");

		
		slider = (VerticalSlider) findViewById(R.id.verticalSeekbar);
		slider.setOnSeekBarChangeListener(new OpacitySeekListener(this));
		updateSliderVisibility();

	    
		final AppRate appRate = AppRate.with(this);
        
	    appRate.setInstallDays(2);
        appRate.setLaunchTimes(8);
        appRate.setRemindInterval(10);
        appRate.setShowLaterButton(true);
        appRate.setDebug(false);
        appRate.setOnClickButtonListener(new RateButtonListener(this));

		// on the first launch store the install date, then count this launch
		// The launch count is incremented once per onCreate, so it also grows when the activity is
		// recreated.
		appRate.monitor();
		AppRate.showRateDialogIfMeetsConditions(this);
		logMemoryInfo();
		
		Context context = this;
		SharedPreferences sharedPrefs = getPreferences(MODE_PRIVATE);
		
		int oldVersionCode = sharedPrefs.getInt(getString(R.string.sharepref_version), 0);
	    int currentVersionCode = 48;    // Update this for every release!
	    
	    // Update the shared preferences with the current version code
	    SharedPreferences.Editor editor = sharedPrefs.edit();
	    // The current version is stored before the comparison below. Any upgrade dialog therefore
	    // shows only on the first run after the upgrade.
	    editor.putInt(getString(R.string.sharepref_version), currentVersionCode);
	    editor.apply();
	    
	    if (oldVersionCode != 0) { 
	    	//is not first run 
	    	if (oldVersionCode >= 40 && oldVersionCode < currentVersionCode) {
	        	if(oldVersionCode >= 40 && oldVersionCode < 42) {
	        		final AlertDialog alertDialogKO = new AlertDialog.Builder(context).create();
	        		alertDialogKO.setTitle(getResources().getString(R.string.dialog_title));
	        		alertDialogKO.setMessage(getResources().getString(R.string.dialog_msg_sorry));

	        		alertDialogKO.setButton(AlertDialog.BUTTON_POSITIVE,
	        			    getResources().getString(R.string.dialog_button_ok), 
	        				new DismissDialogListener(this));
	        		alertDialogKO.show();
	        	}
	    	}
	    }
	    
	    // adBuddiz
	    com.purplebrain.adbuddiz.sdk.AdBuddiz.setPublisherKey(adBuddizAppId);
	    com.purplebrain.adbuddiz.sdk.AdBuddiz.cacheAds(this);
	    
	    // packloader
	    packLoader = new MainHandler(this);
        String postServer="http://www.packserver.example/tatooPhoto/gcm/getPacks.php";
        String myVersion="48";
        // The request sends the app version, so the server can decide which packs to return.
        packLoader.requestJson(postServer, myVersion);
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	//If user click the update notification
		Intent intent = getIntent();
    	String action = intent.getAction();
    	Bundle extras = intent.getExtras();
    	// An intent from the update notification carries this action and the pack's extras.
    	if ("apriUpdatePage".equals(action) && (extras != null)){
    		
    		// go to the activity update page and show it
    		Log.v("Extra Bundle: ", extras.toString());
    		Log.v("Extra Bundle continuo dopo Onresume", "");
    		Intent i = new Intent();
    		i.setClass(this, UpdatePage.class);
    		i.putExtra("notificationData", extras);
    		Log.v("Extra Bundle2 ", extras.toString());
    		startActivity(i);
    		overridePendingTransition(R.animator.slide_in_activity, R.animator.slide_out_activity);
    		// Clearing the action stops the update page from reopening on the next onResume with
    		// the same intent.
    		intent.setAction("");
    	}
    	
        View rootV = findViewById(R.id.rootView);
        // The layout listener is added on every resume, from Jelly Bean upward.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN){
            rootV.getViewTreeObserver().addOnGlobalLayoutListener(new ViewSizeListener(this,rootV));
        }
    }
	
	public void onClickFlip(View view) {
		float currentScale = imageLayer.getFlipX();
		// Multiplying by -1 toggles the horizontal flip of the sticker layer each time.
		imageLayer.setFlipX(currentScale*-1);
	}
	
	public void onClickBin(View view) {
		TouchManager layer = imageLayer;
		if (TouchManager.stickers != null) {
			// After the selected sticker is removed, the last remaining one is selected. With none
			// left, the selection stays null.
			TouchManager.stickers.remove(layer.selectedSticker);
			layer.removeView(layer.selectedSticker);
			layer.selectedSticker = null;
			int num = TouchManager.stickers.size();
			if(num > 0) {
				layer.selectedSticker = (StickerView) TouchManager.stickers.get(num-1);
			}
		}
    	// hide the extra buttons 
		if(imageLayer.getViewLength() <= 0) {
			TopBar tb = (TopBar) fragmentManager.findFragmentById(R.id.frg_top);
			tb.hideExtraButtons();
		}
		updateSliderVisibility();
	}
	
	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		Log.v("MEMORY TRIM ", String.valueOf(level));
	}
}
