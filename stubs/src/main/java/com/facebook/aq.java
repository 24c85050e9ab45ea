// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: HTTP method of a graph request.
package com.facebook;

public enum aq {
	POST
}
