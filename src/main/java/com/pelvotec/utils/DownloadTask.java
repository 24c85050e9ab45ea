/*
 * Runs one HTTP download on the AsyncTask background thread and streams the response into a file
 * in the app's files dir. The same url + ext string names both the remote path after the server
 * prefix and the local file. Progress goes out through publishProgress only when the whole
 * percentage changes, and the task result is the saved path or null.
 */
package com.pelvotec.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.pelvotec.tatooPhoto.util.CameraLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the pack file url + ext from the pack server into the app's files dir, publishing
 * whole percentages while the bytes arrive; the result is the saved file's path, or null on failure.
 */
public abstract class DownloadTask extends AsyncTask {
	private static final String packsServer = "http://www.packserver.example/tatooPhoto/packs/";
	private final String url;
	private final String ext;
	private final Context context;

	public DownloadTask(final String url, final String ext, final Context context) {
		this.url = url;
		this.ext = ext;
		this.context = context;
	}

	protected abstract void onDownloaded(String result);

	protected abstract void onDownloadProgress(Integer... progress);

	@Override
	protected Object doInBackground(final Object[] params) {
		File target = new File(context.getFilesDir(), url + ext);
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(packsServer + url + ext).openConnection();
			// getContentLength is -1 when the server sends no length; the bytes are still saved,
			// but no progress is published.
			int length = connection.getContentLength();
			InputStream in = connection.getInputStream();
			// FileOutputStream truncates any earlier file of the same name, so a repeated download
			// replaces it.
			OutputStream out = new FileOutputStream(target);
			byte[] buffer = new byte[8192];
			long total = 0;
			int lastPercent = -1;
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
				total += count;
				if (length > 0) {
					// total is a long, so total * 100 cannot overflow on large files; for example,
					// 4096 of 8192 bytes gives 50.
					int percent = (int) (total * 100 / length);
					// Each whole percentage is published at most once, however many reads it
					// spans.
					if (percent != lastPercent) {
						lastPercent = percent;
						publishProgress(new Integer[]{percent});
					}
				}
			}
			out.close();
			in.close();
			connection.disconnect();
			return target.getAbsolutePath();
		} catch (Exception e) {
			// Any failure ends here with a null result, including an error reply, where
			// getInputStream throws.
			CameraLog.logDebugException("download of " + url + ext + " failed", e);
			return null;
		}
	}
}
