package com.welvitix.zuwo.model;

/**
 * One {url, w, h} item of the images JSON a post carries.
 */
public class ImageUploadModel {
    public String url;
    public String w;
    public String h;
}
