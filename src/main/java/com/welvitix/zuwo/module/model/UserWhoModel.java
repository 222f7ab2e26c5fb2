/*
 * Public-field record that links a customer to a to_customer, with a status code, text, a wechat
 * field and creation time.
 */
package com.welvitix.zuwo.module.model;

import com.welvitix.zuwo.model.UserModel;

public class UserWhoModel {
    public String id;
    public int status;
    public String text;
    public String wechat;
    public UserModel to_customer;
    public String create_at;
    public UserModel customer;
}
