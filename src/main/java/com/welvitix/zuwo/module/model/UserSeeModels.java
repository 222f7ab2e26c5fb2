/*
 * Page of UserWhoModel entries with a count, a next marker and a status code.
 */
package com.welvitix.zuwo.module.model;

import java.util.List;

public class UserSeeModels {
    public int count;
    public String next;
    public List<UserWhoModel> results;
    public int status;
}
