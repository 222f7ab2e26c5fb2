package com.welvitix.zuwo.model;

import android.net.Uri;

import com.welvitix.zuwo.module.adapter.CameraGridPhotoAdapter;

import java.util.List;

/**
 * A picked image (path, thumbnail, optional content Uri); also the body of the multi-upload
 * response, whose images are the URLs of the stored files.
 */
public class ImageInfo {
    public String path;
    public String thumbPath;
    public Uri mUri;
    public List<String> images;

    public ImageInfo() {
    }

    public ImageInfo(String path, String thumbPath) {
        this.path = path;
        this.thumbPath = thumbPath;
    }

    public static String pathAddPreFix(String path) {
        return path == null ? null : CameraGridPhotoAdapter.transferPath(path);
    }
}
