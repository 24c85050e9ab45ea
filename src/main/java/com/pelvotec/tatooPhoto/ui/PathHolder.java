/*
 * Process-wide holder for a single path string, null until setPath is called.
 */
package com.pelvotec.tatooPhoto.ui;

public final class PathHolder {

    private static String path = null;

    public static String getPath() {
        return path;
    }

    public static void setPath(String newPath) {
        path = newPath;
    }
}
