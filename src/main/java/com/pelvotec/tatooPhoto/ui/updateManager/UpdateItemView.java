/*
 * Shows one row in the update list for a pack. UpdatePage creates it, inflates its layout, wires
 * its buttons and sets its string fields before any click. Downloads then run through
 * ThumbsDownloadTask or PackDownloadTask and UnzipTask and come back into onDownloadFinished,
 * which either fills the thumbnail grid or marks the row complete, recording the result in the
 * categories table.
 */
package com.pelvotec.tatooPhoto.ui.updateManager;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvotec.tatooPhoto.R;
import com.pelvotec.tatooPhoto.database.CategoryDbHelper;
import com.pelvotec.tatooPhoto.ui.MainActivity;
import com.pelvotec.tatooPhoto.util.CameraLog;
import com.pelvotec.utils.ExpandableHeightGridView;

import java.io.File;

public final class UpdateItemView extends RelativeLayout {
	private final String logTag = "ItemUPD ";
	UpdatePage page = null;
	String localizedName = "";
	String sizeBig = "";
	/**
	 * Size suffix such as "_900", or empty when no size fits; it is appended to packId to name the
	 * full-size archive.
	 */
	String typeSizePack = "";

	LayoutInflater inflater;
	String categoryId;
	String packId;
	ExpandableHeightGridView thumbsGrid;
	ImageFileAdapter thumbsAdapter;
	/**
	 * Whether the grid should be shown; ThumbsToggleListener and hideThumbs keep it in step with
	 * the grid's visibility.
	 */
	boolean thumbsVisible = false;



	static View sharedView;

	public final void setIdCat(final String idCat) {
		categoryId = idCat;
	}

	public final void setLocalizedName(final String localizedName) {
		this.localizedName = localizedName;
	}

	public final void setSizeBig(final String sizeBig) {
		this.sizeBig = sizeBig;
	}

	public final void setTypeSizePack(final String type) {
		typeSizePack = type;
	}

	public UpdateItemView(final Context context, final String packId, final UpdatePage page) {
		super(context);
		this.page = page;
		this.packId = packId;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Both paths end in onDownloadFinished with the key packId_thumbs: one after downloading and
	 * unzipping, the other directly when the database already marks the thumbnails as loaded.
	 */
	final void loadThumbs() {
		/**
		 * controllo se i thumbs sono gia stati scaricati e si trovano in cache
		 */
		final boolean thumbsAreLoaded = MainActivity.packManager.isThumbLoaded(categoryId);

		if (!thumbsAreLoaded) {
			/**
			 * effetuo il download
			 */
			CameraLog.logVerbose(logTag + "Extra Bundle" + "5 categoryId " + packId);
			String file_url = packId+"_thumbs";

			new ThumbsDownloadTask(this, file_url, ".zip", MainActivity.appContext).execute();
		} else {
			onDownloadFinished(packId + "_thumbs");
		}
	}

	/**
	 * Probes numbered files 1 to 49 under path plus res; e.g. pack "abc" checks
	 * "abc_thumbs/thumb_tatoo_abc_1.png" onward, skips gaps, and swaps in a fresh adapter.
	 */
	private void loadThumbsFromDir(final Bundle bundle) {
		String path = bundle.getString("path");
		String res = bundle.getString("res");
		thumbsAdapter = new ImageFileAdapter(MainActivity.appContext);
		for (int i = 1; i < 50; i++) {
			File thumbFile = new File(path + res + "/thumb_tatoo_" + packId + "_" + i + ".png");
			if (thumbFile.exists()) {
				thumbsAdapter.files.add(thumbFile);
			}
		}
		thumbsGrid.setAdapter(thumbsAdapter);
		thumbsGrid.invalidate();
	}

	/**
	 * "abc", ".zip", "_900" gives "abc_900.zip", which is extracted into the app files directory;
	 * any other extension does nothing. The task then reports the base name, without the size.
	 */
	public final void unzipPack(final String sufx, final String ext, final String sizeSuffix){
		String moduleName = sufx;
		String moduleZip = sufx+sizeSuffix+ext;
		String unzipLocation = MainActivity.appContext.getFilesDir().getAbsolutePath()+"/";
		String zipExt = ext;
		if (zipExt.equals(".zip")){
			new UnzipTask(this, moduleZip, unzipLocation,moduleName).execute();
		}

	}

	/**
	 * A key of packId_thumbs fills the grid and sets thumb_loaded to 1. A key of plain packId
	 * shows the completed state, stores sizeBig in big_loaded, refreshes the gear icon and hides
	 * the grid. Any other key changes nothing; rows are matched by categoryId.
	 */
	void onDownloadFinished(final String string) {

		String imagePath = MainActivity.appContext.getFilesDir().getAbsolutePath()+"/";
		Message msg = Message.obtain();
		Bundle b = new Bundle();
		Boolean dataNotToSend = false;


		if(string.equals(packId + "_thumbs")){
			b.putString("end", "thumb");
			b.putString("path", imagePath);
			b.putString("res", string);
			loadThumbsFromDir(b);
			//aggiorno il db che ho effettuato il download dei thumbs
			CategoryDbHelper dbHelper = MainActivity.packManager.dbHelper;
			SQLiteDatabase dbDb = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put( "thumb_loaded", 1);
			// Which row to update, based on the name
			String selection = "name=?";
			int count = dbDb.update(
					"categories",
					values,
					selection,
					new String[]{categoryId});
			dataNotToSend = true;
		}
		else if(string.equals(packId)){
			b.putString("end", "big");
			ImageView iv = (ImageView)findViewById(R.id.download_icon);
			iv.setVisibility(View.GONE);

			TextView info = (TextView)findViewById(R.id.download_text);
			info.setText(getResources().getString(R.string.download_completed));
			info.setTextColor(Color.RED);

			info = (TextView)findViewById(R.id.info_dwnl);
			info.setVisibility(View.GONE);

			//aggiorno il db che ho effettuato il download del pack
			CategoryDbHelper dbHelper = MainActivity.packManager.dbHelper;
			SQLiteDatabase dbDb = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put( "big_loaded", sizeBig);
			// Which row to update, based on the name
			String selection = "name=?";
			int count = dbDb.update(
					"categories",
					values,
					selection,
					new String[]{categoryId});

			MainActivity.updateGearIcon();

			Toast.makeText(MainActivity.appContext, "Download pack: " + localizedName + " ended", Toast.LENGTH_LONG).show();
			hideThumbs();
			dataNotToSend = true;
		}

	}

	final void hideThumbs() {
		thumbsGrid.setVisibility(View.GONE);
		thumbsVisible = false;
	}

}
