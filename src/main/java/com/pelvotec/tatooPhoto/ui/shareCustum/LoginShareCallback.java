/*
 * Reacts to the outcome of the Facebook login that ShareFb starts. On cancel or error it closes
 * that activity. On success it loads the image at the activity's imageUri into a single-photo
 * share, checks for a current access token, validates the content by type and sends it through the
 * Share API. The result of the share goes to a ShareApiCallback bound to the same activity, which
 * closes it in every case. If the image cannot be read, the activity is closed without any
 * callback.
 */
package com.pelvotec.tatooPhoto.ui.shareCustum;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.pelvotec.tatooPhoto.ui.MainActivity;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.internal.Utility;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.SharePostCallback;
import com.facebook.share.internal.ShareContentValidation;
import com.facebook.share.internal.ShareInternalUtility;
import com.facebook.share.internal.VideoUploader;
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
final class LoginShareCallback implements FacebookCallback {
	/**
	 * The activity whose imageUri is shared; every outcome here ends by finishing it, either
	 * directly or through ShareApiCallback.
	 */
	final ShareFb shareActivity;
	
	LoginShareCallback(ShareFb activity) {
		shareActivity = activity;
	}
	
	/**
	 * Login was cancelled, so nothing is shared and the activity is closed.
	 */
	public final void onCancel() {
		Log.v("FACEBOOK_TEST", "CANCEL");
		System.out.println("onCancel");
		//chiudere l'activity
		shareActivity.finish(); 			//cancel on facebook
	}

	/**
	 * A login error closes the activity the same way; the exception is only logged.
	 */
	public final void onError(FacebookException facebookException) {
		Log.v("FACEBOOK_TEST", "ERROR " + facebookException);
		System.out.println("onError");
		shareActivity.finish();
	}

	public final void onSuccess() {
		Log.v("FACEBOOK_TEST", "Success");
		// Image content
		Bitmap image;
		try {

			// Reads the full image through the application-wide content resolver; an IOException
			// skips everything below and lands in the final catch.
			image = MediaStore.Images.Media
					.getBitmap(MainActivity.appContext.getContentResolver(),
							shareActivity.imageUri);

			SharePhoto.Builder photoBuilder = new SharePhoto.Builder();
			photoBuilder.bitmap = image;
			photoBuilder.userGenerated = true;
			SharePhoto sharePhoto = photoBuilder.build();
			SharePhotoContent.Builder contentBuilder = new SharePhotoContent.Builder();
			// The content holds one photo built from the values of sharePhoto, so the count check
			// below sees 1, within the limit of 6.
			contentBuilder.photos.add(new SharePhoto.Builder().readFrom(sharePhoto).build());
			SharePhotoContent content = new SharePhotoContent(contentBuilder);
			//set callback
			ShareApiCallback callback = new ShareApiCallback(shareActivity);
			// Upload to Facebook using the Share API.
			com.facebook.share.ShareApi shareApi = new com.facebook.share.ShareApi(content);

			// Make sure an access token is available.
			boolean shouldFailOnDataError = false;
			// shouldFailOnDataError becomes true whenever there is content and a current access
			// token, whether or not publish_actions was granted; a missing permission only logs a
			// warning. With no token it stays false and the share is refused below.
			if (shareApi.shareContent != null) {
				AccessToken accessToken = AccessToken.getCurrentAccessToken();
				if (accessToken != null) {
					Set<String> permissions = accessToken.permissions;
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
				// The error goes to ShareApiCallback, whose onError finishes the activity.
				ShareInternalUtility.invokeCallbackWithError(callback,
						"Insufficient permissions for sharing content via Api.");
			}
			else {
				ShareContent shareContent = shareApi.shareContent;
				try {
					// The validator is created once and kept in a static field, so later shares
					// reuse the same instance.
					if (ShareContentValidation.apiValidator == null) {
						ShareContentValidation.apiValidator = new ShareContentValidation.ApiValidator();
					}

					// Validate the content
					ShareContentValidation.Validator validator = ShareContentValidation.apiValidator;
					if (shareContent == null) {
						throw new FacebookException(
								"Must provide non-null content to share");
					}
					if (shareContent instanceof ShareLinkContent) {
						ShareLinkContent linkContent = (ShareLinkContent) shareContent;
						if (linkContent.imageUrl != null
								&& !Utility.isWebUri(linkContent.imageUrl)) {
							throw new FacebookException(
									"Image Url must be an http:// or https:// url");
						}
					} else if (shareContent instanceof SharePhotoContent) {
						SharePhotoContent photoContent = (SharePhotoContent) shareContent;
						List<SharePhoto> photos = photoContent.photos;
						if (photos == null || photos.isEmpty()) {
							throw new FacebookException(
									"Must specify at least one Photo in SharePhotoContent.");
						}
						int photoCount = photos.size();
						// Example: seven photos give photoCount 7 > 6 and fail with "Cannot add
						// more than 6 photos."; one to six pass on to per-photo validation.
						if (photoCount > 6) {
							throw new FacebookException(String.format(
									Locale.ROOT,
									"Cannot add more than %d photos.", 6));
						}
						for (SharePhoto photo : photos) {
							validator.validate(photo);
						}
					} else if (shareContent instanceof ShareVideoContent) {
						ShareVideoContent videoContent = (ShareVideoContent) shareContent;
						ShareVideo video = videoContent.video;
						if (video == null) {
							throw new FacebookException(
									"Cannot share a null ShareVideo");
						}
						Uri localUrl = video.localUrl;
						if (localUrl == null) {
							throw new FacebookException(
									"ShareVideo does not have a LocalUrl specified");
						}
						if (!Utility.isContentUri(localUrl)
								&& !Utility.isFileUri(localUrl)) {
							throw new FacebookException(
									"ShareVideo must reference a video that is on the device");
						}

						SharePhoto videoPreviewPhoto = videoContent.previewPhoto;
						if (videoPreviewPhoto != null) {
							validator.validate(videoPreviewPhoto);
						}
					} else if (shareContent instanceof ShareOpenGraphContent) {
						ShareOpenGraphContent openGraph = (ShareOpenGraphContent) shareContent;
						// The flag is set on the shared validator before the action is validated.
						validator.isOpenGraphContent = true;
						ShareOpenGraphAction action = openGraph.action;
						if (action == null) {
							throw new FacebookException(
									"Must specify a non-null ShareOpenGraphAction");
						}
						if (Utility.isNullOrEmpty(action
								.getString("og:type"))) {
							throw new FacebookException(
									"ShareOpenGraphAction must have a non-empty actionType");
						}
						validator.validate(action, false);

						String previewPropertyName = openGraph.previewPropertyName;
						if (Utility.isNullOrEmpty(previewPropertyName)) {
							throw new FacebookException(
									"Must specify a previewPropertyName.");
						}
						// The preview property must name an existing action key, e.g.
						// previewPropertyName "image" needs action.get("image") to be non-null.
						if (openGraph.action.get(previewPropertyName) == null) {
							throw new FacebookException(
									"Property \""
											+ previewPropertyName
											+ "\" was not found on the action."
											+ " The name of the preview property must match the name of an action property.");
						}
					}
				} catch (FacebookException fe) {
					// Any validation failure reaches the callback as an error and returns here, so
					// no request is sent for invalid content.
					ShareInternalUtility.invokeCallbackWithException(callback, fe);
					return;
				}

				// Dispatch repeats the type checks of the validation step; every branch reports
				// through the same callback.
				if (shareContent instanceof ShareLinkContent) {
					ShareLinkContent linkContent = (ShareLinkContent) shareContent;
					SharePostCallback graphCallback = new SharePostCallback(
							shareApi, callback);
					Bundle params = new Bundle();
					// The post is an asynchronous POST to the feed edge of the graph node, and
					// SharePostCallback carries the response back to callback.
					com.facebook.share.ShareApi.addCommonParameters(params, linkContent);
					params.putString("message", shareApi.message);
					params.putString("link", Utility.getUriString(linkContent.contentUrl));
					params.putString("picture", Utility.getUriString(linkContent.imageUrl));
					params.putString("name", linkContent.contentTitle);
					params.putString("description", linkContent.contentDescription);
					params.putString("ref", linkContent.ref);
					new GraphRequest(AccessToken.getCurrentAccessToken(), shareApi
							.getGraphPath("feed"), params, HttpMethod.POST, graphCallback).executeAsync();
				} else if (shareContent instanceof SharePhotoContent) {
					SharePhotoContent photoContent = (SharePhotoContent) shareContent;
					// Photo content, the kind built in this method, is passed together with
					// callback to ShareApi.sharePhotoContent.
					shareApi.sharePhotoContent(photoContent, callback);
				} else if (shareContent instanceof ShareVideoContent) {
					ShareVideoContent videoContent = (ShareVideoContent) shareContent;
					try {
						// A FileNotFoundException while starting the upload is reported to
						// callback instead of propagating.
						VideoUploader.uploadAsync(videoContent,
								shareApi.graphNode, callback);
					} catch (FileNotFoundException e) {
						ShareInternalUtility.invokeCallbackWithException(callback, e);
					}
				} else if (shareContent instanceof ShareOpenGraphContent) {
					ShareOpenGraphContent openGraphContent = (ShareOpenGraphContent) shareContent;
					com.facebook.share.OpenGraphPostCallback graphCallback = new com.facebook.share.OpenGraphPostCallback(
							shareApi, callback);
					ShareOpenGraphAction action = openGraphContent.action;
					// The action's own bundle is the base; message is added only when it is
					// non-empty.
					Bundle params = action.getBundle();
					com.facebook.share.ShareApi.addCommonParameters(params, openGraphContent);
					if (!Utility.isNullOrEmpty(shareApi.message)) {
						params.putString("message", shareApi.message);
					}

					com.facebook.share.OpenGraphActionStagedListener requestCallback = new com.facebook.share.OpenGraphActionStagedListener(
							shareApi, params, action, graphCallback, callback);
					// The post is not sent here: collection values are staged first, and the
					// staged listener is given params, the action, graphCallback and callback to
					// carry on.
					shareApi
							.stageCollectionValues(new com.facebook.share.OpenGraphActionParameters(shareApi, params),
									requestCallback);
				}
			}
		} catch (IOException e) {
			// A failure to read the bitmap ends the activity without notifying any callback.
			shareActivity.finish();
		}
	}
}
