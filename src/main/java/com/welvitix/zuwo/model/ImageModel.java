package com.welvitix.zuwo.model;

import java.io.Serializable;

/**
 * An image being added to a post, report or profile: its source, size and, once uploaded, its key.
 */
public class ImageModel implements Serializable {
    public String url;
    public String imgPath;
    public int w;
    public int h;
    public String uploadPath;
}
