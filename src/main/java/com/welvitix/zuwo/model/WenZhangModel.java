package com.welvitix.zuwo.model;

/**
 * One article card, shown by its background image.
 */
public class WenZhangModel {
    public String bgimage_url;
}
