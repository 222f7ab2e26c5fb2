/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib), which no registry we can reach serves
 * in a support-library build. Written from the app's callers (the screens that read the picked
 * images, the base activity that opens the picker): only the members they call. Picking is handed
 * on to the system's own image picker; the picked images are copied into the app's cache.
 */
package com.luck.picture.lib.entity;

/**
 * One picked image: the local copy's path and its size in pixels. No crop or compression is done,
 * so the cut and compress paths name the same copy.
 */
public class LocalMedia {

    private final String path;
    private final int width;
    private final int height;

    public LocalMedia(String path, int width, int height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public String getCutPath() {
        return path;
    }

    public String getCompressPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
