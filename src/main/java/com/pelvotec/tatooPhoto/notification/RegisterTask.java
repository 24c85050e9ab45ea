/*
 * Registers the device with GCM in the background and reports the result to the app's server,
 * working on the fields of the RegistrationClient it is given. The registration id and current app
 * version are saved to preferences only after sendRegistrationToServer reports "ok".
 */
package com.pelvotec.tatooPhoto.notification;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.pelvotec.tatooPhoto.util.CameraLog;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

public final class RegisterTask extends AsyncTask<Void, Void, String> {
	
    final RegistrationClient client;

    public RegisterTask(final RegistrationClient client) {
        this.client = client;
    }
    
    @Override
    protected final String doInBackground(Void... params) {
        String msg = "";
        try {
            // The GoogleCloudMessaging instance is created once and kept on the client for later
            // runs.
            if (client.gcm == null) {
                client.gcm = GoogleCloudMessaging.getInstance(client.context);
            }
            
            client.regId = client.gcm.register("YOUR_SENDER_ID");

            logVerbose(client.logTag+" POST DATA");
            String sendedPush = client.sendRegistrationToServer();
            if(sendedPush=="ok") {
            	storeRegistrationId();
            }
        } catch (IOException ex) {
            // An IOException here comes from register, because sendRegistrationToServer catches
            // its own I/O errors; the failure is logged and nothing is stored.
            msg = "";
             logError(client.logTag+"Error :" + ex.getMessage());
        }
        return msg;
    }


    private static void logVerbose(String message) {
        CameraLog.logVerbose(message);
    }
    
    
    private static void logError(String message) {
        CameraLog.logError(message);
    }

    private static void logInfo(String message) {
        CameraLog.logInfo(message);
    }
    
    /**
     * The keys come from the client, so the values can be read back under the same propRegId and
     * propAppVersion names; commit writes before returning, on this background thread.
     */
    private void storeRegistrationId() {
        final SharedPreferences prefs = RegistrationClient.getGcmPreferences();
        int appVersion = RegistrationClient.getAppVersion(client.context);
        logInfo(client.logTag+"Saving regId on app version " + appVersion +" regId> "+client.regId);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(client.propRegId, client.regId);
        editor.putInt(client.propAppVersion, appVersion);
        editor.commit();
    }

    /**
     * Nothing is done on the UI thread when the task finishes.
     */
    @Override
    protected final void onPostExecute(String msg) {
    }
}
