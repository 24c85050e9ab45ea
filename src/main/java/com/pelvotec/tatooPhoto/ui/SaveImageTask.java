/*
 * Writes a bitmap as a JPEG to a folder on external storage on a background thread, registers it
 * with the media store and shows a toast once it is written. doInBackground checks the storage
 * state, then saveBitmap gets a timestamped name from createFileName, writes the file and sets
 * savedPath. onPostExecute calls notifySaved only when savedPath is set. Subclasses override
 * createFileName and notifySaved to change the file name and what happens after saving.
 */
package com.pelvotec.tatooPhoto.ui;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.pelvotec.tatooPhoto.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SaveImageTask extends
        AsyncTask {


    /**
     * The folder name from the string resource replaces the field's default, so
     * MainActivity.appContext must already be set when a task is built.
     */
    public SaveImageTask(SaveCallback saveCallback) {
        folderName = MainActivity.appContext.getResources().getString(R.string.name_folder_imgs);
        callback = saveCallback;
    }

    private String folderName = "TatooGallery";
    protected SaveCallback callback;
    /**
     * Absolute path of the written file, set only after the stream has closed without error; it
     * stays null when the write fails.
     */
    protected String savedPath;

    private boolean saveBitmap(Bitmap bitmap) {
        String path = Environment.getExternalStorageDirectory().toString();
        File directory = new File(path + "/" + folderName);
        // The mkdirs result is ignored; if the folder cannot be made, opening the stream fails and
        // the FileNotFoundException branch logs it.
        directory.mkdirs();
        String filename = createFileName();
        File imgFile = new File(directory, filename);
        // An existing file with the same name, such as one from a second save within the same
        // second, is replaced.
        if (imgFile.exists()) {
            imgFile.delete();
        }
        boolean isSaved = false;
        try {
            FileOutputStream out = new FileOutputStream(imgFile);
            try {
                // JPEG quality is 80; the finally block closes the stream even when compress or
                // flush throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.flush();
            } finally {
                out.close();
            }
            isSaved = true;
            savedPath = imgFile.getAbsolutePath();
            String realPath = imgFile.getAbsolutePath();
            Context appContext = MainActivity.appContext;
            // Inserting a row with the file path makes the image visible to apps that query the
            // media store.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.MediaColumns.DATA, realPath);
            appContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (FileNotFoundException e) {
            Log.e("FileNotFoundException", e.toString());
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        }
        return isSaved;
    }

    protected void notifySaved() {
        Toast toast = Toast.makeText(MainActivity.appContext, MainActivity.appContext.getResources().getString(R.string.image_saved), Toast.LENGTH_LONG);
        toast.show();
    }

    protected String createFileName() {
        // Example: a save at 14:05:09 yields tatoo- followed by the day as yyyyMMdd, then
        // _140509.jpg; two saves within one second get the same name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "tatoo-" + timeStamp + ".jpg";
        return imageFileName;
    }

    /**
     * The storage state is only logged and reported; the save is attempted in every state, and the
     * returned Executed does not show whether the save succeeded.
     */
    protected Object doInBackground(Object... params) {
        boolean mExternalStorageAvailable = false;
        boolean mExternalStorageWriteable = false;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mExternalStorageAvailable = mExternalStorageWriteable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            mExternalStorageAvailable = true;
            mExternalStorageWriteable = false;
        } else {
            mExternalStorageAvailable = mExternalStorageWriteable = false;
            // publishProgress routes the message to onProgressUpdate on the main thread, which
            // shows it as a toast.
            publishProgress("Non hai una Sd card disponibile");
        }
        Log.i("TAG", "External Media: readable=" + mExternalStorageAvailable + " writable=" + mExternalStorageWriteable);
        // The first parameter must be the Bitmap to save.
        Bitmap bitmap = (Bitmap) params[0];
        saveBitmap(bitmap);
        return "Executed";
    }

    /**
     * Runs on the main thread, so subclasses can show UI from notifySaved. Nothing is shown when
     * the file could not be written.
     */
    protected void onPostExecute(Object result) {
        if (savedPath != null) {
            notifySaved();
        }
    }

    protected void onPreExecute() {
    }

    /**
     * values[0] must be a String, as published from doInBackground.
     */
    protected void onProgressUpdate(Object[] values) {
        Toast toast = Toast.makeText(MainActivity.appContext, (String) values[0], Toast.LENGTH_LONG);
        toast.show();
    }
}
