// Stand-in for the Facebook Android SDK 4.x class com.facebook.login.LoginClient (sign-in and share service), written from the app's calls: gives the login request code, and holds a login request and the codes of a login's outcome.
package com.facebook.login;

import com.facebook.internal.CallbackManagerImpl;

import java.util.Set;

public final class LoginClient {
	public static final class Request {
		public final String loginBehavior;
		public final Set<String> permissions;
		public final String defaultAudience;
		public final String applicationId;
		public final String authId;
		// true when a token already exists
		public boolean isRerequest;

		public Request(String loginBehavior, Set<String> permissions, String defaultAudience,
				String applicationId, String authId) {
			this.loginBehavior = loginBehavior;
			this.permissions = permissions;
			this.defaultAudience = defaultAudience;
			this.applicationId = applicationId;
			this.authId = authId;
		}
	}

	public static final class Result {
		// outcome of a login attempt
		public enum Code {
			/**
			 * Only ERROR here; the SDK's Code also has SUCCESS and CANCEL.
			 */
			ERROR
		}
	}

	public static int getLoginRequestCode() {
		return CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
	}
}
