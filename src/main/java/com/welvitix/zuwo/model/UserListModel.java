package com.welvitix.zuwo.model;

import java.util.List;

/**
 * A page of followed users or fans; each row holds the user, as a blacklist row does.
 */
public class UserListModel {
    public int total_page;
    public List<BaomingListModel.ListBean> list;
}
