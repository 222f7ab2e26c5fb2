/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib), which no registry we can reach serves
 * in a support-library build. Written from the app's callers (the screens that read the picked
 * images, the base activity that opens the picker): only the members they call. Picking is handed
 * on to the system's own image picker; the picked images are copied into the app's cache.
 */
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public class PictureFileUtils {

    /** The folder the picked images are copied into. */
    public static File getCacheDir(Context context) {
        return new File(context.getCacheDir(), "picture_selector");
    }

    /** Deletes the copies of picked images. */
    public static void deleteCacheDirFile(Context context) {
        File[] files = getCacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
