package com.pelvotec.tatooPhoto.ui.shareCustum;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.pelvotec.tatooPhoto.R;
import com.facebook.AccessToken;
import com.facebook.b.bi;
import com.facebook.b.t;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginClient$Request;
import com.facebook.login.r;
import com.facebook.login.s;
import com.facebook.login.u;
import com.facebook.login.v;
import com.facebook.login.x;
import com.facebook.m;
import com.facebook.o;
import com.facebook.q;
import com.facebook.w;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Questa activity gestisce l'interazione tra l'applicazione e
 * l'app di facebook
 * 
 */
public class ShareFb extends Activity {
	// Installo la callback per accedere ad Facebook
	private m callbackManager;
	// Gestore del login
	private r loginManager;
	// Callback al login dentro FB
	private o loginCallback;

	// Path dell'immagine da Postare.
	Uri imageUri;

	/**
	 * @see android.app.Activity#onActivityResult(int, int,
	 *      android.content.Intent)
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The callback manager only sees the result if the super call returns normally; the login
		// result arrives here with the request code registered below.
		super.onActivityResult(requestCode, resultCode, data);
		callbackManager.a(requestCode, resultCode, data);
	}

	/**
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.fb_share);

		// Throws NullPointerException if the activity was started without extras; the "uri" extra
		// is expected from ShareTargetClickListener.
		Bundle b = this.getIntent().getExtras();
		String s = b.getString("uri");

		// get Uri to image
		Uri uriImage = Uri.parse(s);

		// start Fb and login
		// create callback login Fb
		// pass uri image

		imageUri = uriImage;

		w.a(this);
		// Must be the concrete com.facebook.b.r, because the registration step at the end of
		// onCreate throws for any other manager type.
		callbackManager = new com.facebook.b.r();

		Log.v("FACEBOOK_TEST", "init");
		// Set delle autorizzazioni che vogliamo richiedere all'utente.
		List<String> permissions = Arrays.asList("publish_actions");

		// Inizializzaione della classe di gestione del login
		loginManager = r.a();

		// Richiesta di Login
		r.a(permissions);

		// The permission set is copied and made unmodifiable, so later changes to the permissions
		// list do not reach the request.
		LoginClient$Request loginRequest = new LoginClient$Request(
				loginManager.a, Collections.unmodifiableSet(permissions == null ? new HashSet<String>()
						: new HashSet<String>(permissions)), loginManager.b,
				w.h(), UUID.randomUUID().toString());

		// If a token already exists, this is a reauthorization
		loginRequest.f = (AccessToken.a() != null);

		x startActivityDelegate = new v(
				this);
		loginManager.c = loginRequest;
		loginManager.d = new HashMap<String, String>();

		// The logger is created only when an activity is available and a request is pending;
		// otherwise it is cleared to null.
		Activity activity = startActivityDelegate.a();
		com.facebook.login.q loginManagerLogger = null;
		if (activity != null && loginManager.c != null) {
			loginManagerLogger = loginManager.e;
			// A cached logger is reused only if it belongs to the same application id as the
			// current request.
			if (loginManagerLogger == null
					|| !loginManagerLogger.b.equals(loginManager.c.d)) {
				loginManagerLogger = new com.facebook.login.q(activity,
						loginManager.c.d);
			}
		}
		loginManager.e = loginManagerLogger;

		if (loginManager.e != null && loginManager.c != null) {
			com.facebook.login.q logger = loginManager.e;
			LoginClient$Request request = loginManager.c;

			Bundle extras = com.facebook.login.q
					.a(request.e);
			try {

				JSONObject jsonObject = new JSONObject();
				jsonObject.put("login_behavior",
						request.a.toString());
				jsonObject.put("request_code",
						LoginClient.a());
				jsonObject.put("permissions", TextUtils.join(",",
						request.b));
				jsonObject.put("default_audience",
						request.c.toString());
				jsonObject.put("isReauthorize", request.f);
				// A JSONException here leaves the extras without the "6_extras" entry, but the
				// start event is still logged.
				extras.putString("6_extras", jsonObject.toString());
			} catch (JSONException je) {
			}

			logger.a.a("fb_mobile_login_start", extras, true);
		}

		// Register the static callback for the login request code
		com.facebook.b.r.a(
				t.Login.a(), new u(loginManager));

		// Apro la FacebookActivity
		boolean started = r.a(startActivityDelegate,
				loginRequest);

		// Recorded as "1" or "0" so the outcome of the start attempt is logged either way.
		loginManager.d.put("try_login_activity", started ? "1"
				: "0");

		// If the login activity cannot start, the failure is reported, the pending request is
		// cleared, and onCreate ends by throwing.
		if (!started) {
			q exception = new q(
					"Log in attempt failed: FacebookActivity could not be started."
							+ " Please make sure you added FacebookActivity to the AndroidManifest.");
			loginManager
					.a(com.facebook.login.m.ERROR, null, exception);
			loginManager.c = null;

			throw exception;
		}

		/*
		 * Fine inizilizzazione.
		 */

		//creazione loginCallback per gestire la finestra di condivisione dopo quella di log in
		loginCallback = new LoginShareCallback(this);

		
		//add login Callback
		r loginManager = this.loginManager;
		m callbackManager = this.callbackManager;
		o callback = loginCallback;

		// Only the concrete manager keeps the request-code map that the callback is registered in.
		if (!(callbackManager instanceof com.facebook.b.r)) {
			throw new q(
					"Unexpected CallbackManager, "
							+ "please use the provided Factory.");
		}

		com.facebook.b.r callbackManagerImpl = (com.facebook.b.r) callbackManager;
		int requestCode = t.Login.a();
		s loginResultCallback = new s(loginManager, callback);
		bi.a(loginResultCallback, "callback");
		// Replaces any callback already registered for the login request code, so only the last
		// one registered is used.
		callbackManagerImpl.a.put(requestCode, loginResultCallback);
	}

}
