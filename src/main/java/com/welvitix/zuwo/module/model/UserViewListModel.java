/*
 * Page of viewers with a count, a next marker, and two lists of different types: UserModel entries
 * in results and UserViewModel entries in list.
 */
package com.welvitix.zuwo.module.model;

import com.welvitix.zuwo.model.UserModel;

import java.util.List;

public class UserViewListModel {
    public int count;
    public String next;
    public List<UserModel> results;
    public List<UserViewModel> list;
}
