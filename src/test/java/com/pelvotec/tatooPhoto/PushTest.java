/*
 * Tests push registration and message delivery against LocalServers serving the shipped pack
 * files. One test launches MainActivity three times and checks that a registration is posted once
 * per app version and saved in the GCM preferences. Another swaps in a backend that answers 503
 * and checks that no registration id is kept. The last sends a GCM broadcast, runs the started
 * GcmIntentService by hand, and checks the notification, the preference that turns it off, and its
 * path through MainActivity to UpdatePage.
 */
package com.pelvotec.tatooPhoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvotec.tatooPhoto.notification.GcmIntentService;
import com.pelvotec.tatooPhoto.notification.RegistrationClient;
import com.pelvotec.tatooPhoto.ui.MainActivity;
import com.pelvotec.tatooPhoto.ui.updateManager.UpdatePage;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import stubs.LocalServers;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	private LocalServers servers;
	/**
	 * The same Robolectric application supplies the package info, preferences, services and
	 * notifications for every step.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, back);
		MainActivity.packs = null;
		// MainActivity.packs is cleared above so each test's launch loads its own pack list.
		servers = LocalServers.start(new File("stubs/packs"));
	}

	@After
	public void tearDown() {
		servers.stop();
	}

	private void waitFor(long millis, java.util.concurrent.Callable<Boolean> done) throws Exception {
		// The deadline is given in milliseconds. On timeout the loop returns quietly and leaves
		// the verdict to the assertions.
		for (long end = System.currentTimeMillis() + millis; !done.call() && System.currentTimeMillis() < end; ) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void startRegistersOncePerAppVersion() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		final SharedPreferences prefs = RegistrationClient.getGcmPreferences();
		// Registration runs off the main thread; once a registration_id is saved, it has finished.
		waitFor(10000, () -> prefs.contains("registration_id"));
		assertEquals(1, servers.pushBackend.registrations.size());
		Map<String, String> sent = servers.pushBackend.registrations.get(0);
		assertEquals(prefs.getString("registration_id", null), sent.get("regId"));
		// The versionApp sent matches the appVersion the app stores below.
		assertEquals("48", sent.get("versionApp"));
		assertEquals(app.getResources().getConfiguration().locale.toString(), sent.get("language"));
		assertEquals(48, prefs.getInt("appVersion", 0));

		Robolectric.buildActivity(MainActivity.class).setup();
		// The condition is never true, so waitFor runs its full second, giving the second launch
		// time to post if it were going to.
		waitFor(1000, () -> false);
		// With the version unchanged, there is no new POST.
		assertEquals(1, servers.pushBackend.registrations.size());

		// Raising the installed versionCode to 49 makes the stored appVersion stale, so the next
		// launch registers again.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 49;
		Robolectric.buildActivity(MainActivity.class).setup();
		waitFor(10000, () -> prefs.getInt("appVersion", 0) == 49);
		assertEquals(2, servers.pushBackend.registrations.size());
		// The second registration sends the id that is now stored.
		assertEquals(prefs.getString("registration_id", null), servers.pushBackend.registrations.get(1).get("regId"));
	}

	@Test
	public void registrationTheBackendRefusesIsNotKept() throws Exception {
		// The shared servers are stopped so the refusing server can bind loopback port 80 in their
		// place.
		servers.stop();
		HttpServer refusing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
		AtomicInteger posts = new AtomicInteger();
		refusing.createContext("/tatooPhoto/gcm/register.php", exchange -> {
			posts.incrementAndGet();
			// A length of -1 sends the 503 with no body.
			exchange.sendResponseHeaders(503, -1);
			exchange.close();
		});
		refusing.start();
		try {
			Robolectric.buildActivity(MainActivity.class).setup();
			final SharedPreferences prefs = RegistrationClient.getGcmPreferences();
			waitFor(5000, () -> prefs.contains("registration_id"));
			// There was exactly one POST in the window, and the refused id was not written.
			assertEquals(1, posts.get());
			assertFalse(prefs.contains("registration_id"));
		} finally {
			refusing.stop(0);
			// Restarting in finally leaves tearDown servers to stop, even when an assertion
			// failed.
			servers = LocalServers.start(new File("stubs/packs"));
		}
	}

	private Notification deliverMessage() throws Exception {
		// The extras carry the fields of a pack message: the title, the text, the category, the
		// localized name and the per-size values.
		Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
				.putExtra("title", "New pack").putExtra("message", "Crowns are here")
				.putExtra("idCategoria", "crown").putExtra("idImage", "crown")
				.putExtra("localizedNameCategoria", "Royal crowns").putExtra("kbThumbsPack", "12")
				.putExtra("mb_400", "0.1").putExtra("mb_900", "0.2").putExtra("mb_1300", "").putExtra("mb_2000", "");
		app.sendOrderedBroadcast(message, null);
		shadowOf(Looper.getMainLooper()).idle();
		// The receiver only records a service start; Robolectric does not run the service, so the
		// test builds it from that intent.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
		// startCommand runs onStartCommand with flags 0 and start id 1. isStoppedBySelf then marks
		// the end of the service's work, waited for up to 40 s.
		final GcmIntentService service = Robolectric.buildService(GcmIntentService.class, started).create().startCommand(0, 1).get();
		waitFor(40000, () -> shadowOf(service).isStoppedBySelf());
		// Notification id 1 is checked; it is null when the service posted none.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
	}

	@Test
	public void messageNotifiesUnlessTurnedOffAndOpensUpdatePage() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("checkbox_preference", false).commit();
		// With checkbox_preference false, no notification is posted.
		assertEquals(null, deliverMessage());

		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("checkbox_preference", true).commit();
		Notification notification = deliverMessage();
		assertNotNull(notification);
		assertEquals("New pack", notification.extras.getString(Notification.EXTRA_TITLE));

		// Sending the contentIntent acts out the user's tap on the notification.
		notification.contentIntent.send();
		Intent tapped = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), tapped.getComponent().getClassName());
		// MainActivity, built with the tapped intent, goes on to start UpdatePage.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, tapped).setup().get();
		Intent pageIntent = shadowOf(main).getNextStartedActivity();
		assertEquals(UpdatePage.class.getName(), pageIntent.getComponent().getClassName());
		// Built with the forwarded intent, UpdatePage lists the pushed pack under the localized
		// name from the message.
		UpdatePage page = Robolectric.buildActivity(UpdatePage.class, pageIntent).setup().get();
		LinearLayout items = (LinearLayout) page.findViewById(R.id.items_container);
		assertEquals(1, items.getChildCount());
		assertEquals("Royal crowns", ((TextView) items.getChildAt(0).findViewById(R.id.titolo)).getText().toString());
	}
}
