package com.pelvotec.tatooPhoto.ui.updateManager;

import android.util.Log;

import com.pelvotec.utils.ZipExtractTask;

final class UnzipTask extends ZipExtractTask {
	final UpdateItemView item;
	final String packId;

	UnzipTask(final UpdateItemView correcteItem, final String zipName, final String folder, final String correcontePackId) {
		super(zipName, folder);
		item = correcteItem;
		packId = correcontePackId;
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
