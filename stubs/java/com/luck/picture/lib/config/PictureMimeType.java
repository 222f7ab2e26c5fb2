/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib), which no registry we can reach serves
 * in a support-library build. Written from the app's callers (the screens that read the picked
 * images, the base activity that opens the picker): only the members they call. Picking is handed
 * on to the system's own image picker; the picked images are copied into the app's cache.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    /** Pick images. */
    public static int ofImage() {
        return 1;
    }
}
