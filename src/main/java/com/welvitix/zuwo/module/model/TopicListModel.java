/*
 * Page of TopicModel entries with a next marker for the following page.
 */
package com.welvitix.zuwo.module.model;

import java.util.List;

public class TopicListModel {
    public String next;
    public List<TopicModel> results;
}
