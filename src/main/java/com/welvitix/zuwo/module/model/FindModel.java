/*
 * Serializable public-field record for one posted entry. It holds route cities and a date, claims
 * about number, sex and age, images, a fee, topics, like and comment totals, a like flag, the
 * poster's user data, and the viewer records. Some counters are strings and others are ints, and
 * the coordinates are plain Object values, so callers must convert them before doing arithmetic.
 */
package com.welvitix.zuwo.module.model;

import com.welvitix.zuwo.api.model.UserMode;
import com.welvitix.zuwo.model.UserModel;

import java.io.Serializable;
import java.util.List;

public class FindModel implements Serializable {
    public String end_city;
    public String app_user_id;//发布人Id
    public String journey_id;
    public String update_at;
    public String begin_city;
    public String description;
    public String num_claim;
    public boolean is_hidden_name;
    public String sex_claim;
    public List<String> images;
    public boolean is_like;
    public String id;
    /**
     * The attend and view counts are strings, unlike the int fields like_total and comment_total,
     * so they must be parsed before use as numbers.
     */
    public String attend_num;
    public String age_claim;
    public String view_count;//浏览数
    public int like_total;
    public String text;
    public UserMode user;//发布人
    public String begin_date;
    public String fee;
    public int comment_total;//评论数
    public String create_at;
    public List<TopicModel> topic;
    /**
     * Both coordinates are typed Object, so the runtime type must be checked before treating
     * either one as a number.
     */
    public Object latitude;
    public Object longitude;
    public UserModel customer;
    public List<UserViewModel> views;
}
