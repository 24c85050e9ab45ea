package com.pelvotec.tatooPhoto.ui.shareCustum;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.pelvotec.tatooPhoto.R;
import com.facebook.AccessToken;
import com.facebook.internal.Validate;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResultCallback;
import com.facebook.login.StaticLoginResultCallback;
import com.facebook.login.StartActivityDelegate;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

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
	private CallbackManager callbackManager;
	// Gestore del login
	private LoginManager loginManager;
	// Callback al login dentro FB
	private FacebookCallback loginCallback;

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
		callbackManager.onActivityResult(requestCode, resultCode, data);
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

		FacebookSdk.sdkInitialize(this);
		// Must be the concrete CallbackManagerImpl, because the registration step at the end of
		// onCreate throws for any other manager type.
		callbackManager = new CallbackManagerImpl();

		Log.v("FACEBOOK_TEST", "init");
		// Set delle autorizzazioni che vogliamo richiedere all'utente.
		List<String> permissions = Arrays.asList("publish_actions");

		// Inizializzaione della classe di gestione del login
		loginManager = LoginManager.getInstance();

		// Richiesta di Login
		LoginManager.validatePublishPermissions(permissions);

		// The permission set is copied and made unmodifiable, so later changes to the permissions
		// list do not reach the request.
		LoginClient.Request loginRequest = new LoginClient.Request(
				loginManager.loginBehavior, Collections.unmodifiableSet(permissions == null ? new HashSet<String>()
						: new HashSet<String>(permissions)), loginManager.defaultAudience,
				FacebookSdk.getApplicationId(), UUID.randomUUID().toString());

		// If a token already exists, this is a reauthorization
		loginRequest.isRerequest = (AccessToken.getCurrentAccessToken() != null);

		StartActivityDelegate startActivityDelegate = new LoginManager.ActivityStartActivityDelegate(
				this);
		loginManager.pendingLoginRequest = loginRequest;
		loginManager.pendingLoggingExtras = new HashMap<String, String>();

		// The logger is created only when an activity is available and a request is pending;
		// otherwise it is cleared to null.
		Activity activity = startActivityDelegate.getActivityContext();
		LoginLogger loginManagerLogger = null;
		if (activity != null && loginManager.pendingLoginRequest != null) {
			loginManagerLogger = loginManager.loginLogger;
			// A cached logger is reused only if it belongs to the same application id as the
			// current request.
			if (loginManagerLogger == null
					|| !loginManagerLogger.applicationId.equals(loginManager.pendingLoginRequest.applicationId)) {
				loginManagerLogger = new LoginLogger(activity,
						loginManager.pendingLoginRequest.applicationId);
			}
		}
		loginManager.loginLogger = loginManagerLogger;

		if (loginManager.loginLogger != null && loginManager.pendingLoginRequest != null) {
			LoginLogger logger = loginManager.loginLogger;
			LoginClient.Request request = loginManager.pendingLoginRequest;

			Bundle extras = LoginLogger
					.newAuthorizationLoggingBundle(request.authId);
			try {

				JSONObject jsonObject = new JSONObject();
				jsonObject.put("login_behavior",
						request.loginBehavior.toString());
				jsonObject.put("request_code",
						LoginClient.getLoginRequestCode());
				jsonObject.put("permissions", TextUtils.join(",",
						request.permissions));
				jsonObject.put("default_audience",
						request.defaultAudience.toString());
				jsonObject.put("isReauthorize", request.isRerequest);
				// A JSONException here leaves the extras without the "6_extras" entry, but the
				// start event is still logged.
				extras.putString("6_extras", jsonObject.toString());
			} catch (JSONException je) {
			}

			logger.appEventsLogger.logEvent("fb_mobile_login_start", extras, true);
		}

		// Register the static callback for the login request code
		CallbackManagerImpl.registerStaticCallback(
				CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), new StaticLoginResultCallback(loginManager));

		// Apro la FacebookActivity
		boolean started = LoginManager.tryFacebookActivity(startActivityDelegate,
				loginRequest);

		// Recorded as "1" or "0" so the outcome of the start attempt is logged either way.
		loginManager.pendingLoggingExtras.put("try_login_activity", started ? "1"
				: "0");

		// If the login activity cannot start, the failure is reported, the pending request is
		// cleared, and onCreate ends by throwing.
		if (!started) {
			FacebookException exception = new FacebookException(
					"Log in attempt failed: FacebookActivity could not be started."
							+ " Please make sure you added FacebookActivity to the AndroidManifest.");
			loginManager
					.logCompleteLogin(LoginClient.Result.Code.ERROR, null, exception);
			loginManager.pendingLoginRequest = null;

			throw exception;
		}

		/*
		 * Fine inizilizzazione.
		 */

		//creazione loginCallback per gestire la finestra di condivisione dopo quella di log in
		loginCallback = new LoginShareCallback(this);

		
		//add login Callback
		LoginManager loginManager = this.loginManager;
		CallbackManager callbackManager = this.callbackManager;
		FacebookCallback callback = loginCallback;

		// Only the concrete manager keeps the request-code map that the callback is registered in.
		if (!(callbackManager instanceof CallbackManagerImpl)) {
			throw new FacebookException(
					"Unexpected CallbackManager, "
							+ "please use the provided Factory.");
		}

		CallbackManagerImpl callbackManagerImpl = (CallbackManagerImpl) callbackManager;
		int requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
		LoginResultCallback loginResultCallback = new LoginResultCallback(loginManager, callback);
		Validate.notNull(loginResultCallback, "callback");
		// Replaces any callback already registered for the login request code, so only the last
		// one registered is used.
		callbackManagerImpl.callbacks.put(requestCode, loginResultCallback);
	}

}
