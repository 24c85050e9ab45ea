/*
 * Fills a share-target list with one row per item, each showing a name and an icon. Items are
 * either ResolveInfo entries for installed apps or Bundles that describe a custom target by name
 * and drawable id.
 */
package com.pelvotec.tatooPhoto.ui.shareCustum;

import android.app.Activity;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvotec.tatooPhoto.R;
import com.pelvotec.tatooPhoto.ui.MainActivity;

public final class ShareTargetAdapter extends ArrayAdapter {

	int layoutResId;
	Activity activity;
	Object items[];

	
	public ShareTargetAdapter(Activity activity, Object[] items) {
		super(activity, R.layout.share_list_view, items);
		this.activity = activity;
		this.items = items;
		layoutResId = R.layout.share_list_view;
	}

	@Override
	public final View getView(
			final int position,
			final View convertView,
			final ViewGroup parent
			) {
		final LayoutInflater inflater = activity.getLayoutInflater();
		
		
		// A new row is inflated on every call, so convertView is never reused.
		final View item = inflater.inflate(layoutResId, null);
		final TextView text = (TextView) item.findViewById(R.id.text1);
		final ImageView icon = (ImageView) item.findViewById(R.id.logo);
		
		String name = "";
		
		// An installed app supplies its label and icon through the package manager.
		if(items[position] instanceof ResolveInfo) {
			final ResolveInfo info = (ResolveInfo)items[position];
			
			name = info.activityInfo.applicationInfo.loadLabel(activity.getPackageManager()).toString();
			icon.setImageDrawable(info.activityInfo.applicationInfo.loadIcon(activity.getPackageManager()));
			
		}else if (items[position] instanceof Bundle) {
			
			// A Bundle carries the label under "nome" and a drawable resource id under "icona"; an
			// item of any other type keeps the empty name and the layout's default icon.
			final Bundle b = (Bundle) items[position];
			
			name = b.getString("nome");
			icon.setImageDrawable(MainActivity.activity.getResources().getDrawable( b.getInt("icona") ));
			
		}
		
		text.setText( name );

		return item;
	}
}
