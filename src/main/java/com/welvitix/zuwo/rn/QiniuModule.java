/*
 * Uploads a local file to Qiniu cloud storage for JavaScript and reports progress as device
 * events. JavaScript calls upload with a map holding key, path, zone, token and mimeType. upload
 * turns the path into a file system path through getPath, picks a storage zone, and builds a fresh
 * UploadManager for that call. It then streams progress events named EventUploadProgress and
 * settles the promise when Qiniu's completion handler fires. The getConstants values give
 * JavaScript the exact region strings and the event name that upload and the emitter use.
 */
package com.welvitix.zuwo.rn;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.RNFetchBlob.Utils.PathResolver;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QiniuModule extends ReactContextBaseJavaModule {
    /**
     * The event name and the three region names double as their own values, so JavaScript can pass
     * them back unchanged.
     */
    private static final String EventUploadProgress = "EventUploadProgress";
    private static final String HUABEI = "huabei";
    private static final String HUADONG = "huadong";
    private static final String HUANAN = "huanan";
    /**
     * Replaced on every upload, so it only ever refers to the most recent call's manager.
     */
    private UploadManager uploadManager;

    public QiniuModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "Qiniu";
    }

    /**
     * Exported once to JavaScript as the module's constants, for example Qiniu.huabei equals
     * "huabei".
     */
    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        constants.put(HUABEI, HUABEI);
        constants.put(HUADONG, HUADONG);
        constants.put(HUANAN, HUANAN);
        constants.put(EventUploadProgress, EventUploadProgress);
        return constants;
    }

    @ReactMethod
    public void upload(ReadableMap params, final Promise promise) {
        String key = params.getString("key");
        String filePath = params.getString("path");
        String region = params.getString("zone");
        String token = params.getString("token");
        String mimeType = params.getString("mimeType");
        // zone0 is the default and also what huadong maps to, so huadong and any unknown region
        // upload to the same zone.
        Zone zone = FixedZone.zone0;
        // Unknown regions keep zone0, and a null region throws.
        switch (region) {
            case HUADONG:
                zone = FixedZone.zone0;
                break;
            case HUABEI:
                zone = FixedZone.zone1;
                break;
            case HUANAN:
                zone = FixedZone.zone2;
                break;
        }
        // Connection timeout is 10 and response timeout is 60, in the units the Qiniu
        // Configuration builder uses.
        Configuration config = new Configuration.Builder().connectTimeout(10).zone(zone).responseTimeout(60).build();
        // A manager is built for each upload, so its zone and timeouts come from this upload's config.
        this.uploadManager = new UploadManager(config);
        // No custom parameters, CRC checking off, the caller's mimeType, and no cancellation
        // signal.
        UploadOptions options = new UploadOptions(null, mimeType, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                // Each progress tick is emitted globally, so listeners tell concurrent uploads
                // apart by the key field.
                WritableMap data = Arguments.createMap();
                data.putString("key", key);
                data.putDouble("percent", percent);
                getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(EventUploadProgress, data);
            }
        }, null);
        // The JavaScript path may be a content or document URI, so it is resolved to a real file
        // path before the existence check.
        final File file = new File(getPath(getReactApplicationContext(), Uri.parse(filePath)));
        if (file.exists()) {
            this.uploadManager.put(file, key, token, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    // Reject code 1 means the upload itself failed, and code 2 below means the
                    // file was not found. The file is deleted only once it is uploaded.
                    if (info.isOK()) {
                        file.delete();
                        WritableMap data = Arguments.createMap();
                        data.putString("key", key);
                        promise.resolve(data);
                        return;
                    }
                    promise.reject("1", info.error);
                }
            }, options);
            return;
        }
        promise.reject("2", "文件不存在");
    }

    /**
     * Maps a URI to a file system path by its kind: documents provider URIs go by authority, then
     * content URIs, then file URIs. Any case with no match returns uri.getPath().
     */
    @SuppressLint({"NewApi"})
    public static String getPath(Context context, Uri uri) {
        boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            if (PathResolver.isExternalStorageDocument(uri)) {
                // For example, the id "primary:DCIM/a.jpg" gives the external storage directory
                // plus "/DCIM/a.jpg". Non-primary volumes fall through to uri.getPath().
                String[] storageParts = DocumentsContract.getDocumentId(uri).split(":");
                if ("primary".equalsIgnoreCase(storageParts[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + storageParts[1];
                }
            } else if (PathResolver.isDownloadsDocument(uri)) {
                // The document id is parsed as a long and appended to the public downloads URI,
                // and the data column is queried there. A non-numeric id throws
                // NumberFormatException.
                return PathResolver.getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(DocumentsContract.getDocumentId(uri))), null, null);
            } else if (PathResolver.isMediaDocument(uri)) {
                // The id has the form "type:rowId". For example, "video:42" selects the Video
                // table and queries _id = 42. A type not matched below leaves contentUri null.
                String[] mediaParts = DocumentsContract.getDocumentId(uri).split(":");
                String type = mediaParts[0];
                Uri contentUri = null;
                if ("images".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                return PathResolver.getDataColumn(context, contentUri, "_id=?", new String[]{mediaParts[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // For a Google Photos URI the last path segment is returned as is, without a query.
            if (PathResolver.isGooglePhotosUri(uri)) {
                return uri.getLastPathSegment();
            }
            return PathResolver.getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // A file URI already carries the path, so it is returned directly.
            return uri.getPath();
        }
        return uri.getPath();
    }
}
