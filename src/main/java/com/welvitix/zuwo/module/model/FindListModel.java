/*
 * Page of FindModel entries with totals and next and previous markers.
 */
package com.welvitix.zuwo.module.model;

import java.util.List;

public class FindListModel {
    public int total;
    public String next;
    public int total_page;
    public String previous;
    public List<FindModel> list;

}
