/*
 * Plain public-field holder for app configuration values; kefuid starts as "1" and isNeedVerified
 * starts as 1, while every other field starts empty or zero.
 */
package com.welvitix.zuwo.module.model;

public class AppConfigModel {

    public String version;
    public String kefuid = "1";
    public int chat_times_limit;
    public String url;
    public String desc;
    public int isNeedVerified = 1;
    public String shareStr;
    public String user_total;

}
