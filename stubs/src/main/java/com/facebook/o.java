// Stand-in for the Facebook SDK class used by the app (sign-in and share service), written from the app's calls: callback of a login or a share: cancel, error, success.
package com.facebook;

public interface o {
	void a();

	void a(q error);

	void b();
}
