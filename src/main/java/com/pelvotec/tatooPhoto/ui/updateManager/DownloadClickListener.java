/*
 * Starts the full-size download for one pack row. It shows the thumbnails, puts the row into its
 * downloading state, counts clicks in private preferences to choose an ad, and then runs a
 * PackDownloadTask whose progress and unzip steps update the same row.
 */
package com.pelvotec.tatooPhoto.ui.updateManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import ads.library.core.AdManager;

import com.pelvotec.tatooPhoto.R;
import com.pelvotec.tatooPhoto.ui.MainActivity;

final class DownloadClickListener implements View.OnClickListener {

    final UpdateItemView item;

    DownloadClickListener(final UpdateItemView item) {
        this.item = item;
    }

    public final void onClick(View v) {
        MainActivity.packManager.isThumbLoaded(item.categoryId);

        // The grid is reloaded only when it is not already marked as shown.
        if (item.thumbsVisible == false)
            item.loadThumbs();

        View view = item.findViewById(R.id.download_icon);
        view.setVisibility(View.VISIBLE);
        view = item.findViewById(R.id.download_text);
        view.setVisibility(View.VISIBLE);
        view = item.findViewById(R.id.info_dwnl);
        ((TextView) view).setText(item.getResources().getString(R.string.info_down));
        view.setVisibility(View.VISIBLE);
        view = item.findViewById(R.id.scarica);
        view.setVisibility(View.GONE);
        view = item.findViewById(R.id.cancel_bt);
        view.setVisibility(View.GONE);
        Context context = MainActivity.appContext;
        SharedPreferences preferences = context.getSharedPreferences("download_manager", Context.MODE_PRIVATE);
        // The count persists across launches, so only the first click ever (count 1) goes through
        // AdManager and every later click uses the other ad call.
        int quantiClick = preferences.getInt("quantiClick", 0);
        quantiClick++;


        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("quantiClick", quantiClick);
        editor.apply();

        if (quantiClick == 1) {
            AdManager adManager = AdManager.getInstance(MainActivity.appContext);
            adManager.show(item.page);
        } else {
            com.purplebrain.adbuddiz.sdk.AdBuddiz.showAd(item.page);
        }

        // Pack id plus size suffix, e.g. "abc" with "_900" gives "abc_900"; the ".zip" extension
        // is passed separately.
        String file_url = item.packId + item.typeSizePack;
        PackDownloadTask downloadTask = new PackDownloadTask(item, file_url, ".zip", MainActivity.appContext);
        downloadTask.execute();

    }


}
