package com.welvitix.zuwo.model;

/**
 * One image folder of the picker: name, cover image and image count.
 */
public class ImageInfoExtra {
    private String mName;
    public ImageInfo mImageInfo;
    private int mCount;

    public ImageInfoExtra(String name, ImageInfo cover, int count) {
        mName = name;
        mImageInfo = cover;
        mCount = count;
    }

    public String getmName() {
        return mName;
    }

    public String getPath() {
        return mImageInfo == null ? null : mImageInfo.path;
    }

    public int getCount() {
        return mCount;
    }
}
