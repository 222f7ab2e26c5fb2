/*
 * Public-field holder for one record that mixes point amounts, an in_or_out direction code,
 * running totals, and display text with a cover image.
 */
package com.welvitix.zuwo.module.model;

public class JifenModel {
    public int point;
    public String desc;
    public int in_or_out;
    public int total;
    public String name;
    public int id;
    public int total_left;
    public int amount;
    public String description;
    public String create_at;
    public String cover_image;
}
