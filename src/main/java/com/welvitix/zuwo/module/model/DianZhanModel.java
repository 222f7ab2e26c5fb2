/*
 * Public-field holder that pairs a like flag with like and comment counts for one item, identified
 * by find_id.
 */
package com.welvitix.zuwo.module.model;

public class DianZhanModel {
    public boolean is_like;
    public int likes;
    public int comments;
    public String find_id;
}
