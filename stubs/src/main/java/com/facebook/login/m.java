// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: outcome of a login attempt.
package com.facebook.login;

public enum m {
	ERROR
}
