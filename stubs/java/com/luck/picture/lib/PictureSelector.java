/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib), which no registry we can reach serves
 * in a support-library build. Written from the app's callers (the screens that read the picked
 * images, the base activity that opens the picker): only the members they call. Picking is handed
 * on to the system's own image picker; the picked images are copied into the app's cache.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    /** The app's context, kept for reading the picker's result (which comes without one). */
    private static Context appContext;
    /** How many of the picked images are kept (set when the picker is opened). */
    static int maxSelectNum = Integer.MAX_VALUE;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /** mimeType: PictureMimeType.ofImage(). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    /**
     * The images the system picker returned (one in getData(), or several in getClipData()), each
     * copied into the app's cache, up to the number the picker was opened for. An image that can't
     * be read is left out.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null || appContext == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        File dir = PictureFileUtils.getCacheDir(appContext);
        dir.mkdirs();
        for (int i = 0; i < uris.size() && result.size() < maxSelectNum; i++) {
            File copy = new File(dir, System.currentTimeMillis() + "_" + i + ".jpg");
            Uri uri = uris.get(i);
            try (InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                    : appContext.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException | RuntimeException e) {
                copy.delete();
                continue;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(copy.getPath(), bounds);
            result.add(new LocalMedia(copy.getPath(), bounds.outWidth, bounds.outHeight));
        }
        return result;
    }
}
