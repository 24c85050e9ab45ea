/*
 * Saves the bitmap as SaveImageTask does but under a TEMP-suffixed name. Instead of a toast, it
 * then opens a dialog listing apps that accept a plain-text ACTION_SEND. The saved file's URI is
 * placed in a ShareIntents object, which the click listener uses once a target is picked.
 * getSavedPath exposes the file path to callers.
 */
package com.pelvotec.tatooPhoto.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.pelvotec.tatooPhoto.R;
import com.pelvotec.tatooPhoto.ui.shareCustum.ShareIntents;
import com.pelvotec.tatooPhoto.ui.shareCustum.ShareTargetAdapter;
import com.pelvotec.tatooPhoto.ui.shareCustum.ShareTargetClickListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class ShareImageTask extends SaveImageTask {

    public ShareImageTask(SaveCallback saveCallback) {
        super(saveCallback);
    }

    private Uri sharedUri;

    /**
     * Runs only after the file was written, so savedPath is set.
     */
    final protected void notifySaved() {
        sharedUri = Uri.fromFile(new File(this.savedPath));
        String subject = MainActivity.appContext.getResources().getString(R.string.subject_share);
        String testo = MainActivity.appContext.getResources().getString(R.string.testo_share);
        ShareIntents shareIntents = new ShareIntents(MainActivity.appContext, subject, testo);
        shareIntents.uri = sharedUri;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Candidate apps are those that handle a text/plain ACTION_SEND; the image URI is carried
        // in shareIntents, not in this query intent.
        List<ResolveInfo> resInfo = shareIntents.context.getPackageManager().queryIntentActivities(intent, 0);
        // The dialog is built on the activity because an AlertDialog cannot be shown from the
        // application context.
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.activity);
        builder.setTitle(MainActivity.appContext.getResources().getString(R.string.share_with));
        Object[] resInfoArray = resInfo.toArray();
        ShareIntents.containsFacebookApp(resInfoArray);
        ShareIntents.sortPriorityAppsFirst(resInfoArray);
        ShareTargetAdapter shareTargetAdapter = new ShareTargetAdapter(MainActivity.activity, resInfoArray);
        builder.setAdapter(shareTargetAdapter, new ShareTargetClickListener(shareIntents, shareTargetAdapter));
        AlertDialog alert = builder.create();
        alert.show();
    }

    final protected String createFileName() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // Same timestamp pattern as the parent, giving tatoo-yyyyMMdd_HHmmssTEMP.jpg for each
        // shared copy.
        String imageFileName = "tatoo-" + timeStamp + "TEMP.jpg";
        return imageFileName;
    }

    /**
     * Null until the background save has written the file.
     */
    public final String getSavedPath() {
        return this.savedPath;
    }

    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
    }
}
