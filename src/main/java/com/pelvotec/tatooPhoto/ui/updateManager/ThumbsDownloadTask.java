/*
 * Downloads a row's thumbnail archive and, once it is done, unzips it; progress is ignored.
 */
package com.pelvotec.tatooPhoto.ui.updateManager;

import android.content.Context;

import com.pelvotec.utils.DownloadTask;

final class ThumbsDownloadTask extends DownloadTask {
    final UpdateItemView item;

    ThumbsDownloadTask(final UpdateItemView item, final String url, final String ext, final Context context) {
        super(url, ext, context);
        this.item = item;
    }

    @Override
    protected final void onDownloaded(final String result) {
        // An empty size suffix is passed because the thumbnail zip has no size variant, so the
        // unzip reports packId_thumbs, the key onDownloadFinished treats as thumbnails.
        item.unzipPack(item.packId + "_thumbs", ".zip", "");
    }

    @Override
    protected final void onDownloadProgress(final Integer... progress) {

    }

    @Override
    protected final void onPostExecute(final Object result) {
        onDownloaded((String) result);
    }

    @Override
    protected final void onProgressUpdate(final Object[] values) {
    }
}
