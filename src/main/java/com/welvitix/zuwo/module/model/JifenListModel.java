/*
 * Page of JifenModel records with a next marker and an integer count.
 */
package com.welvitix.zuwo.module.model;

import java.util.List;

public class JifenListModel {

    public String next;
    public List<JifenModel> results;
    public int count;
}
