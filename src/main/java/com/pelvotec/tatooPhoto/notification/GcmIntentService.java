/*
 * Handles push intents one at a time on the IntentService worker thread. Each intent is sorted by
 * its GCM message type, and only ordinary messages lead to work. For those, after a fixed wait,
 * the payload extras are copied into a status-bar notification whose tap opens MainActivity. A
 * default shared preference can switch these notifications off. Every intent, whatever its type or
 * content, ends with GcmBroadcastReceiver.completeWakefulIntent.
 */
package com.pelvotec.tatooPhoto.notification;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.pelvotec.tatooPhoto.R;
import com.pelvotec.tatooPhoto.ui.MainActivity;
import com.google.android.gms.gcm.GoogleCloudMessaging;

public class GcmIntentService extends IntentService {

	public GcmIntentService() {
		super("GcmIntentService");
	}
	/**
	 * Fetched from the system service just before each notification is posted.
	 */
	private NotificationManager notificationManager;

	private static void putMessage(String str) {
		Bundle p = new Bundle();
		p.putString("message", str);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		// The getMessageType() intent parameter must be the intent you received
		// in your BroadcastReceiver.
		String messageType = gcm.getMessageType(intent);

		if (!extras.isEmpty()) { // has effect of unparcelling Bundle
			// Filter messages based on message type; other types are ignored.
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
					.equals(messageType)) {
				putMessage("Send error: " + extras.toString());
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
					.equals(messageType)) {
				putMessage("Deleted messages on server: " + extras.toString());
				// If it's a regular GCM message, do some work.
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
					.equals(messageType)) {
				Boolean showNotification;
				// This loop represents the service doing some work.
				for (int i = 0; i < 5; i++) {
					Log.i("GCMINTENTSERVICE", "Working... " + (i + 1) + "/5 @ "
							+ SystemClock.elapsedRealtime());
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
					}
				}
				Log.i("GCMINTENTSERVICE", "Completed work @ "
						+ SystemClock.elapsedRealtime());
				// Post notification of received message.
				
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			    // A missing preference counts as enabled, so notifications show until the user
			    // clears the checkbox.
			    showNotification = prefs.getBoolean("checkbox_preference", true);
				if(showNotification) {
					// Any payload key may be absent, in which case getString returns null and that
					// null is carried unchanged into the notification and the launch intent.
					String title = extras.getString("title");
					String message = extras.getString("message");
					String action = extras.getString("action");
					String category = extras.getString("idCategoria");
					String imgToOpen = extras.getString("idImage");
					String nameToOpen = extras.getString("localizedNameCategoria");
					String kbThumbsPack = extras.getString("kbThumbsPack");
					String mbBigPack = extras.getString("mbBigPack");
					String mb_400 = extras.getString("mb_400");
					String mb_900 = extras.getString("mb_900");
					String mb_1300 = extras.getString("mb_1300");
					String mb_2000 = extras.getString("mb_2000");

					notificationManager = (NotificationManager) this
							.getSystemService(Context.NOTIFICATION_SERVICE);
	
					Intent intentToOpen = new Intent(this, MainActivity.class);
					intentToOpen.putExtra("comeFrom", "notification");
					intentToOpen.putExtra("idCategoria", category);
					intentToOpen.putExtra("idImage", imgToOpen);
					intentToOpen.putExtra("localizedNameCategoria", nameToOpen);
					intentToOpen.putExtra("kbThumbsPack", kbThumbsPack);
					intentToOpen.putExtra("mbBigPack", mbBigPack);
					intentToOpen.putExtra("mb_400", mb_400);
					intentToOpen.putExtra("mb_900", mb_900);
					intentToOpen.putExtra("mb_1300", mb_1300);
					intentToOpen.putExtra("mb_2000", mb_2000);
					intentToOpen.putExtra("action", action);
					// MainActivity receives the fixed action "apriUpdatePage" and comeFrom
					// "notification" alongside the copied payload keys.
					intentToOpen.setAction("apriUpdatePage");
					// Request code 0, the same target class and the same action make each new
					// PendingIntent match the previous one; FLAG_CANCEL_CURRENT cancels that old
					// one, so the newest extras are the ones delivered on tap.
					PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intentToOpen,
							PendingIntent.FLAG_CANCEL_CURRENT);
	
					NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
							this);
					mBuilder.setSmallIcon(R.drawable.icona_notifiche)
					.setAutoCancel(true)
					.setContentTitle(title)
					.setContentText(message)
					.setContentIntent(contentIntent);
	
					// The fixed id 1 means a new message replaces the notification already shown
					// instead of adding a second one.
					notificationManager.notify(1, mBuilder.build());
				}
				Log.i("GCMINTENTSERVICE", "Received: " + extras.toString());
			}
		}
		// Runs outside all branches, including for empty extras and unrecognised types, so every
		// handled intent is passed back to the receiver.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}
}
