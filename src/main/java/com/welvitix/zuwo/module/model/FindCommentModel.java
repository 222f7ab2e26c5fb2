/*
 * Public-field holder for one comment, with its ids, its body in both content and text, and its
 * timestamp in both created_at and create_at. Users appear as three UserModel references (from,
 * to, customer) and one UserMode reference (user).
 */
package com.welvitix.zuwo.module.model;

import com.welvitix.zuwo.api.model.UserMode;
import com.welvitix.zuwo.model.UserModel;

public class FindCommentModel {
    public String app_user_id;
    public String reply_id;
    public UserModel from_customer;
    public int id;
    public UserModel to_customer;
    public String object_id;
    public int reply_to_id;
    public String journey_comment_id;
    public String journey_id;
    public UserModel customer;
    public UserMode user;
    public String created_at;
    public String content;
    public int result_id;
    public String text;
    public String create_at;
}
