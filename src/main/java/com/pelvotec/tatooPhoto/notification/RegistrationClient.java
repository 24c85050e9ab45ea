/*
 * Holds the GCM registration state that RegisterTask reads and fills: the device registration id,
 * the GoogleCloudMessaging instance, the context and the preference key names. Static helpers
 * return the installed version code and the preferences file where RegisterTask saves the id.
 * sendRegistrationToServer posts the id, version and locale to the backend, so regId and context
 * must be set before it runs.
 */
package com.pelvotec.tatooPhoto.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.pelvotec.tatooPhoto.ui.MainActivity;
import com.pelvotec.tatooPhoto.util.CameraLog;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;

public final class RegistrationClient {

	
    /**
     * GCM sender ID.
     */
    private final String senderId = "YOUR_SENDER_ID";

    /**
     * Tag used on log messages.
     */
    public String logTag = "NOTIFICATION PROCESS ";


    /**
     * Registration ID representing this device.
     */
    public String regId;
    /**
     * Preference keys under which RegisterTask stores the id and the app version it was saved
     * with.
     */
    public String propRegId = "registration_id";
    public String propAppVersion = "appVersion";

    public GoogleCloudMessaging gcm;

    public Context context;


    /**
     * Reads the versionCode of this app's own package; a NameNotFoundException is rethrown
     * unchecked, so callers see a RuntimeException.
     */
    public static int getAppVersion(final Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /*
     * @return Application's {@code SharedPreferences}.
     */
    public static SharedPreferences getGcmPreferences() {
        // Depends on MainActivity.appContext already being set; the preferences file is named
        // after MainActivity's simple class name.
        return MainActivity.appContext.getSharedPreferences(MainActivity.class.getSimpleName(),
                Context.MODE_PRIVATE);
    }

    
    /**
     * Posts the registration ID, app version and system locale to the backend.
     * Returns "ok" on success and "ko" on failure.
     */
    final String sendRegistrationToServer() {
        String resp = "";
		// A new client is built for each call and its connection manager is shut down in the
		// finally block, so no connection outlives the call.
		org.apache.http.client.HttpClient httpclient =
                new org.apache.http.impl.client.DefaultHttpClient();
            org.apache.http.client.methods.HttpPost httppost = 
                new org.apache.http.client.methods.HttpPost("http://push.example/tatooPhoto/gcm/register.php");
            try {
                // Add your data        
                List<org.apache.http.NameValuePair> nameValuePairs = new ArrayList<org.apache.http.NameValuePair>();
                nameValuePairs.add(new org.apache.http.message.BasicNameValuePair("regId", regId));
                nameValuePairs.add(new org.apache.http.message.BasicNameValuePair("versionApp", String.valueOf(getAppVersion(context))));
                // The locale is sent in its toString form, for example en_US.
                nameValuePairs.add(new org.apache.http.message.BasicNameValuePair("language", Resources.getSystem().getConfiguration().locale+""));
                httppost.setEntity(new org.apache.http.client.entity.UrlEncodedFormEntity(nameValuePairs));
                // Execute HTTP Post Request
                org.apache.http.HttpResponse response = httpclient.execute(httppost);
                // The body is read to its end so the connection is released; its contents are
                // ignored.
                org.apache.http.util.EntityUtils.consume(response.getEntity());
                // The status is judged by its hundreds digit: 204 / 100 is 2 and counts as ok,
                // while 302 gives 3 and 500 gives 5, both ko.
                int status = response.getStatusLine().getStatusCode();
                logVerbose(logTag + "Sended, status " + status);
                // Only a 2xx answer from the backend counts as "ok".
                resp = status / 100 == 2 ? "ok" : "ko";
            } catch (ClientProtocolException e) {
                logError(logTag + " Error to send regId "+e);
                // Protocol and I/O failures also return "ko", the same as a non-2xx status, so
                // callers cannot tell these cases apart.
                resp = "ko";
            } catch (IOException e) {
                logError(logTag + " Error to send regId "+e);
                resp = "ko";
            } finally {
                httpclient.getConnectionManager().shutdown();
            }
        
        
		return resp;
    }
	private static void logVerbose(String message) {
		CameraLog.logVerbose(message);
	}
	private static void logError(String message) {
		CameraLog.logError(message);
	}
	
}
