/*
 * Backs MediaStore image queries in Robolectric tests with real files on disk. install writes one
 * small PNG per "bucket/name" argument into the shared PHOTOS list and registers this provider for
 * the media authority. query turns that list into cursor rows. PHOTOS is static, so each install
 * replaces the previous test's photos, and tests read it to know the expected paths.
 */
package com.welvitix.zuwo.module.activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** The device's image library for tests: each photo a real PNG file, in the folder (bucket) it names. */
public class FakeMediaStore extends ContentProvider {
    /**
     * List order is row order and also gives each row's _ID, which is index + 1.
     */
    static final List<File> PHOTOS = new ArrayList<>();

    /** Makes the photos (newest first) and registers the library under the "media" authority. */
    static void install(File dir, String... bucketSlashName) throws Exception {
        // Clearing first means a second install in the same test drops the earlier photos from
        // query results.
        PHOTOS.clear();
        for (String photo : bucketSlashName) {
            File file = new File(dir, photo + ".png");
            // Creates the bucket directory, named by the part before the slash.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            PHOTOS.add(file);
        }
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int i = 0; i < PHOTOS.size(); i++) {
            File file = PHOTOS.get(i);
            String bucket = file.getParentFile().getName();
            // Rows are filtered only when the selection mentions the bucket column, and then by
            // args[0] alone. For example, after installing Camera/a, Travel/b and Travel/c with
            // args {"Travel"}, the rows are b and c with ids "2" and "3".
            if (selection != null && selection.contains(MediaStore.Images.Media.BUCKET_DISPLAY_NAME) && !bucket.equals(args[0])) {
                continue;
            }
            Object[] row = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                String column = projection[c];
                row[c] = column.equals(MediaStore.Images.Media._ID) ? String.valueOf(i + 1)
                        : column.equals(MediaStore.Images.Media.DATA) ? file.getAbsolutePath()
                        : column.equals(MediaStore.Images.Media.BUCKET_DISPLAY_NAME) ? bucket : "4";
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        // Returning true lets the provider be created. The write methods below change nothing.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
