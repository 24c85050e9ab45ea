/*
 * Callback through which the host receives captured picture data and a camera label.
 */
package com.pelvotec.tatooPhoto.ui;

import android.content.Intent;

public   interface CameraResultListener {
    void deliverResult(Intent resultData, String cameraName);
}
