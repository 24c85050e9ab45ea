package com.pelvotec.utils;

import android.os.Handler;

import com.pelvotec.tatooPhoto.util.CameraLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;

/**
 * Posts the app version to a URL off the main thread, keeps the JSON array that comes back and
 * then sends itself a message, so handleMessage runs on the thread that created the handler.
 * An unreachable server or a bad reply is logged and sends nothing.
 */
public abstract class JsonRequestHandler extends Handler {
	/**
	 * It is set before the message is sent, so it is filled when handleMessage runs. Each
	 * successful reply replaces it.
	 */
	public JSONArray jsonArray;

	public void requestJson(final String url, final String version) {
		new Thread(new Runnable() {
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = connection.getOutputStream();
					// The body is form-encoded. For example, "1.0 beta" is sent as
					// version=1.0+beta.
					out.write(("version=" + URLEncoder.encode(version, "UTF-8")).getBytes("UTF-8"));
					out.close();
					InputStream in = connection.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					int count;
					while ((count = in.read(buffer)) != -1) {
						body.write(buffer, 0, count);
					}
					in.close();
					connection.disconnect();
					// A reply that is not a JSON array throws here, and no message is sent.
					jsonArray = new JSONArray(body.toString("UTF-8"));
					// what 0 is the only message this class sends.
					sendEmptyMessage(0);
				} catch (Exception e) {
					CameraLog.logDebugException("json request to " + url + " failed", e);
				}
			}
		}).start();
	}
}
