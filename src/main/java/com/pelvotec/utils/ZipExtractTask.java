/*
 * Unpacks a zip archive on an AsyncTask background thread. Each entry becomes a file under folder
 * at its path inside the archive, with directories created as needed. Failures are logged, and the
 * task result is null on every path.
 */
package com.pelvotec.utils;

import android.os.AsyncTask;

import com.pelvotec.tatooPhoto.util.CameraLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts folder + zipName into folder, keeping the paths of the entries.
 */
public abstract class ZipExtractTask extends AsyncTask {
	private final String zipName;
	private final String folder;

	public ZipExtractTask(final String zipName, final String folder) {
		this.zipName = zipName;
		this.folder = folder;
	}

	protected abstract void onUnzipped();

	@Override
	protected Object doInBackground(final Object[] params) {
		try {
			ZipInputStream zip = new ZipInputStream(new FileInputStream(folder + zipName));
			byte[] buffer = new byte[8192];
			ZipEntry entry;
			// getNextEntry positions the stream at that entry's data, so zip.read below returns -1
			// at the end of the entry, not at the end of the archive.
			while ((entry = zip.getNextEntry()) != null) {
				File target = new File(folder, entry.getName());
				if (entry.isDirectory()) {
					target.mkdirs();
					continue;
				}
				// Parent directories are created here too, for files whose directory entry is
				// missing or comes later in the archive.
				target.getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(target);
				int count;
				while ((count = zip.read(buffer)) != -1) {
					out.write(buffer, 0, count);
				}
				out.close();
			}
			zip.close();
		} catch (Exception e) {
			CameraLog.logDebugException("unzip of " + folder + zipName + " failed", e);
		}
		return null;
	}
}
