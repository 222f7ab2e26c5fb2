package com.welvitix.zuwo.model;

import com.welvitix.zuwo.api.model.UserMode;

import java.util.List;

/**
 * A page of users: results and next for the customer lists, list for the newer ones (also banners).
 */
public class UserCoustomModel {
    public String next;
    public List<UserModel> results;
    public List<UserMode> list;
}
