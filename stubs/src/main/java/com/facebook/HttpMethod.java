// Stand-in for the Facebook Android SDK 4.x enum com.facebook.HttpMethod (sign-in and share service), written from the app's calls: HTTP method of a graph request.
package com.facebook;

public enum HttpMethod {
	POST
}
