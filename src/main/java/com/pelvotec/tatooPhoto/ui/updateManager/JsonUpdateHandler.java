/*
 * Receives the finished pack-list request and passes the base handler's parsed array to
 * UpdatePage.loadPacks. The page is held weakly, so once it has been collected the result is
 * skipped.
 */
package com.pelvotec.tatooPhoto.ui.updateManager;

import android.os.Message;
import android.util.Log;

import com.pelvotec.utils.JsonRequestHandler;

import java.lang.ref.WeakReference;

final class JsonUpdateHandler extends JsonRequestHandler {

    private final WeakReference pageRef;

    public JsonUpdateHandler(final UpdatePage page) {
        pageRef = new WeakReference(page);
    }

    @Override
    public void handleMessage(final Message result) {
        UpdatePage page = (UpdatePage) pageRef.get();
        if (page != null) {
            Log.v("caricato json", "OK");
            page.loadPacks(jsonArray);
        }

    }
}
