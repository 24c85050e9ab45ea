/*
 * Downloads one full-size pack for an UpdateItemView, writes the percentage into the row's
 * download text while running, and on completion starts unzipping the archive for that pack and
 * size suffix.
 */
package com.pelvotec.tatooPhoto.ui.updateManager;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.pelvotec.tatooPhoto.R;
import com.pelvotec.utils.DownloadTask;

final class PackDownloadTask extends DownloadTask {

    final UpdateItemView item;

    PackDownloadTask(final UpdateItemView item, final String url, final String ext, final Context context) {
        super(url, ext, context);
        this.item = item;
    }

    @Override
    protected final void onDownloaded(final String result) {
        Log.d("ItemUPD ", "percentage POST:  result " + result);
        // The zip name is rebuilt from the row's packId and typeSizePack rather than from result,
        // matching the name DownloadClickListener used to start the download.
        item.unzipPack(item.packId, ".zip", item.typeSizePack);

    }

    @Override
    protected final void onDownloadProgress(final Integer... progress) {
        int progresso = progress[0];

        TextView text = (TextView) item.findViewById(R.id.download_text);
        String percentage = item.getResources().getString(R.string.downloading) + " " + progresso + "%";
        text.setText(percentage);
    }


    @Override
    protected final void onPostExecute(final Object result) {
        onDownloaded((String) result);
    }

    @Override
    protected final void onProgressUpdate(final Object[] values) {
        onDownloadProgress((Integer[]) values);
    }
}
