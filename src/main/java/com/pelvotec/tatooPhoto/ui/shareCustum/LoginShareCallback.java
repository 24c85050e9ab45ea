package com.pelvotec.tatooPhoto.ui.shareCustum;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.pelvotec.tatooPhoto.ui.MainActivity;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.aq;
import com.facebook.b.bb;
import com.facebook.o;
import com.facebook.q;
import com.facebook.share.h;
import com.facebook.share.internal.f;
import com.facebook.share.internal.i;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Set;

	//Classe necessaria
	//Callback al login dentro FB
final class LoginShareCallback implements o {
	final ShareFb shareActivity;
	
	LoginShareCallback(ShareFb activity) {
		shareActivity = activity;
	}
	
	/**
	 * Login was cancelled: the share activity closes and nothing is posted.
	 */
	public final void a() {
		Log.v("FACEBOOK_TEST", "CANCEL");
		System.out.println("onCancel");
		//chiudere l'activity
		shareActivity.finish(); 			//cancel on facebook
	}

	/**
	 * Login failed: the share activity closes without posting.
	 */
	public final void a(q facebookException) {
		Log.v("FACEBOOK_TEST", "ERROR " + facebookException);
		System.out.println("onError");
		shareActivity.finish();
	}

	/**
	 * After a successful login, the image is loaded and posted through the Share API; any result
	 * ends in ShareApiCallback.
	 */
	public final void b() {
		Log.v("FACEBOOK_TEST", "Success");
		// Image content
		Bitmap image;
		try {

			// Reads the full bitmap through the application-wide context; an IOException skips the
			// post and closes the activity.
			image = MediaStore.Images.Media
					.getBitmap(MainActivity.appContext.getContentResolver(),
							shareActivity.imageUri);

			com.facebook.share.model.m photoBuilder = new com.facebook.share.model.m();
			photoBuilder.b = image;
			photoBuilder.d = true;
			SharePhoto sharePhoto = photoBuilder.a();
			com.facebook.share.model.o contentBuilder = new com.facebook.share.model.o();
			// The photo is copied through a fresh builder, and the content holds exactly one
			// photo.
			contentBuilder.e.add(new com.facebook.share.model.m().a(sharePhoto).a());
			SharePhotoContent content = new SharePhotoContent(contentBuilder, (byte) 0);
			//set callback
			ShareApiCallback callback = new ShareApiCallback(shareActivity);
			// Upload to Facebook using the Share API.
			com.facebook.share.a_2 shareApi = new com.facebook.share.a_2(content);

			// Make sure an access token is available.
			boolean shouldFailOnDataError = false;
			// Any non-null token enables the upload, even without publish_actions, which only
			// causes a warning; with no token, the share fails with "Insufficient permissions".
			if (shareApi.c != null) {
				AccessToken accessToken = AccessToken.a();
				if (accessToken != null) {
					Set<String> permissions = accessToken.b;
					if (permissions != null
							&& permissions.contains("publish_actions")) {
						shouldFailOnDataError = true;
					} else {
						Log.w("ShareApi",
								"The publish_actions permissions are missing, the share will fail unless this app"
										+ " was authorized to publish in another installation.");
						shouldFailOnDataError = true;
					}
				}
			}

			// If the user is not authorized, it will fail.
			if (!shouldFailOnDataError) {
				f.a(callback,
						"Insufficient permissions for sharing content via Api.");
			}
			else {
				ShareContent shareContent = shareApi.c;
				try {
					// The shared validator is created lazily on first use and kept in a static
					// field.
					if (com.facebook.share.internal.b.a == null) {
						com.facebook.share.internal.b.a = new com.facebook.share.internal.c((byte) 0);
					}

					// Validate the content
					com.facebook.share.internal.d shareInternal = com.facebook.share.internal.b.a;
					// Validation runs before any request is sent; the first rule that fails goes
					// to the callback and stops the share.
					if (shareContent == null) {
						throw new q(
								"Must provide non-null content to share");
					}
					if (shareContent instanceof ShareLinkContent) {
						ShareLinkContent linkContent = (ShareLinkContent) shareContent;
						if (linkContent.g != null
								&& !bb.b(linkContent.g)) {
							throw new q(
									"Image Url must be an http:// or https:// url");
						}
					} else if (shareContent instanceof SharePhotoContent) {
						SharePhotoContent photoContent = (SharePhotoContent) shareContent;
						List<SharePhoto> photos = photoContent.e;
						if (photos == null || photos.isEmpty()) {
							throw new q(
									"Must specify at least one Photo in SharePhotoContent.");
						}
						int photoCount = photos.size();
						// At most 6 photos; for example, 7 photos fail before any photo is
						// validated.
						if (photoCount > 6) {
							throw new q(String.format(
									Locale.ROOT,
									"Cannot add more than %d photos.", 6));
						}
						for (SharePhoto photo : photos) {
							shareInternal.a(photo);
						}
					} else if (shareContent instanceof ShareVideoContent) {
						ShareVideoContent videoContent = (ShareVideoContent) shareContent;
						ShareVideo video = videoContent.h;
						if (video == null) {
							throw new q(
									"Cannot share a null ShareVideo");
						}
						Uri localUrl = video.a;
						if (localUrl == null) {
							throw new q(
									"ShareVideo does not have a LocalUrl specified");
						}
						// The video must point to a file on the device; a remote URL is rejected.
						if (!bb.c(localUrl)
								&& !bb.d(localUrl)) {
							throw new q(
									"ShareVideo must reference a video that is on the device");
						}

						SharePhoto videoPreviewPhoto = videoContent.g;
						if (videoPreviewPhoto != null) {
							shareInternal.a(videoPreviewPhoto);
						}
					} else if (shareContent instanceof ShareOpenGraphContent) {
						ShareOpenGraphContent openGraph = (ShareOpenGraphContent) shareContent;
						// This flag is set on the shared validator and is never reset here, so it
						// carries over to later validations.
						shareInternal.a = true;
						ShareOpenGraphAction action = openGraph.e;
						if (action == null) {
							throw new q(
									"Must specify a non-null ShareOpenGraphAction");
						}
						if (bb.a(action
								.b("og:type"))) {
							throw new q(
									"ShareOpenGraphAction must have a non-empty actionType");
						}
						shareInternal.a(action, false);

						String previewPropertyName = openGraph.f;
						if (bb.a(previewPropertyName)) {
							throw new q(
									"Must specify a previewPropertyName.");
						}
						// The preview property must name an existing action property; for example,
						// "image" needs the action to hold an "image" value.
						if (openGraph.e.a(previewPropertyName) == null) {
							throw new q(
									"Property \""
											+ previewPropertyName
											+ "\" was not found on the action."
											+ " The name of the preview property must match the name of an action property.");
						}
					}
				} catch (q fe) {
					f.a(callback, fe);
					return;
				}

				if (shareContent instanceof ShareLinkContent) {
					ShareLinkContent linkContent = (ShareLinkContent) shareContent;
					h graphCallback = new h(
							shareApi, callback);
					Bundle params = new Bundle();
					com.facebook.share.a_2.a(params, linkContent);
					params.putString("message", shareApi.a);
					params.putString("link", bb.a(linkContent.a));
					params.putString("picture", bb.a(linkContent.g));
					params.putString("name", linkContent.f);
					params.putString("description", linkContent.e);
					params.putString("ref", linkContent.d);
					new GraphRequest(AccessToken.a(), shareApi
							.a("feed"), params, aq.POST, graphCallback).b();
				} else if (shareContent instanceof SharePhotoContent) {
					SharePhotoContent photoContent = (SharePhotoContent) shareContent;
					// Only this branch is used for the content built above, since that content is
					// always a SharePhotoContent.
					shareApi.a(photoContent, callback);
				} else if (shareContent instanceof ShareVideoContent) {
					ShareVideoContent videoContent = (ShareVideoContent) shareContent;
					try {
						i.a(videoContent,
								shareApi.b, callback);
					} catch (FileNotFoundException e) {
						f.a(callback, e);
					}
				} else if (shareContent instanceof ShareOpenGraphContent) {
					ShareOpenGraphContent openGraphContent = (ShareOpenGraphContent) shareContent;
					com.facebook.share.b graphCallback = new com.facebook.share.b(
							shareApi, callback);
					ShareOpenGraphAction action = openGraphContent.e;
					Bundle params = action.a();
					com.facebook.share.a_2.a(params, openGraphContent);
					if (!bb.a(shareApi.a)) {
						params.putString("message", shareApi.a);
					}

					com.facebook.share.f requestCallback = new com.facebook.share.f(
							shareApi, params, action, graphCallback, callback);
					shareApi
							.a(new com.facebook.share.m(shareApi, params),
									requestCallback);
				}
			}
		} catch (IOException e) {
			shareActivity.finish();
		}
	}
}
