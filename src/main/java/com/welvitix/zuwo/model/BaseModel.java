package com.welvitix.zuwo.model;

/**
 * Small response body; wechat is the WeChat id of a user.
 */
public class BaseModel {
    public String wechat;
}
