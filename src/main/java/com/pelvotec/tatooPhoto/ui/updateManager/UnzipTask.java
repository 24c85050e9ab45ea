/*
 * Extracts a downloaded zip into the given folder, then reports packId to the row, where
 * onDownloadFinished matches it against the plain pack id or the pack id with _thumbs.
 */
package com.pelvotec.tatooPhoto.ui.updateManager;

import android.util.Log;

import com.pelvotec.utils.ZipExtractTask;

final class UnzipTask extends ZipExtractTask {
	final UpdateItemView item;
	final String packId;

	UnzipTask(final UpdateItemView item, final String zipName, final String folder, final String packId) {
		super(zipName, folder);
		this.item = item;
		this.packId = packId;
	}


	@Override
	protected final void onUnzipped() {
		Log.d("UNZIPFinito", "EndUnzip " + item.categoryId);
		item.onDownloadFinished(packId);
	}

	@Override
	protected final void onPostExecute(final Object result) {
		onUnzipped();
	}
}
