/*
 * Backs a thumbnail grid with a list of image files that callers fill through the package-visible
 * files list; each cell decodes its file from disk when it is shown.
 */
package com.pelvotec.tatooPhoto.ui.updateManager;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;

public final class ImageFileAdapter extends BaseAdapter {
	private Context context;

	ArrayList<File> files = new ArrayList<File>();

	public ImageFileAdapter(final Context c) {
		context = c;
	}

	public final int getCount() {
		return files.size();
	}

	/**
	 * Returns no item and id 0 for every position; getView reads the file list directly by
	 * position.
	 */
	public final Object getItem(final int i) {
		return null;
	}

	public final long getItemId(final int i) {
		return 0;
	}

	/**
	 * Reuses a recycled ImageView when one is given, otherwise builds a 115 by 115 pixel cell; if
	 * the file is missing, the bitmap is left unchanged.
	 */
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			imageView = new ImageView(context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(115, 115));
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setPadding(1, 1, 1, 1);
		} else {
			imageView = (ImageView) convertView;
		}
		File currentImageFile = files.get(position);
		if(currentImageFile.exists()){
			imageView.setImageBitmap(BitmapFactory.decodeFile(currentImageFile.getAbsolutePath()));
		}


		return imageView;
	}
}
