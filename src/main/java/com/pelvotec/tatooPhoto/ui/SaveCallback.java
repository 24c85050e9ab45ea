/*
 * Marker type passed to the save tasks; it declares no methods.
 */
package com.pelvotec.tatooPhoto.ui;

public interface SaveCallback {
}
