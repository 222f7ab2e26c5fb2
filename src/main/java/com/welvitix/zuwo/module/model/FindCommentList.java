/*
 * Page of comments with a next marker, a count held as text, and two separate comment lists named
 * results and list.
 */
package com.welvitix.zuwo.module.model;

import java.util.List;

public class FindCommentList {
    public String next;
    public List<FindCommentModel> results;
    public List<FindCommentModel> list;
    public String count;
}
