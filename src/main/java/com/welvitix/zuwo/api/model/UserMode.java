/*
 * Holds a user profile that Gson fills by JSON key name, both the private fields and the public
 * ones. Getters cover the private fields plus im_id. The class is Serializable, and
 * UserInfoManager keeps instances in Hawk.
 */
package com.welvitix.zuwo.api.model;

import java.io.Serializable;

/**
 * A user profile of the api/ endpoints; the banner items of api/flash/lists use type, target,
 * title and image.
 */
public class UserMode implements Serializable {
    /**
     * Numeric id. UserInfoManager turns it into its String uid.
     */
    private int app_user_id;
    private int age;
    /**
     * is_authenticated, is_vip and is_top are ints whose values are not interpreted in this class.
     */
    private int is_authenticated;
    private int is_vip;
    private int is_top;
    private boolean multi_privilege;
    private String avatar;
    private String nickname;
    private String sex;
    private String wechat;
    private String signature;
    private int subscribe_user_num;
    private int fans_num;
    private int journey_attend_num;
    /**
     * Public fields need no getter; im_id has both.
     */
    public String im_id;
    public int blacklist_user_num;
    public int is_subscribed;
    public String online_status;
    public boolean im_status;
    /**
     * These four fields are set only for banner items, and are null for a profile.
     */
    public String type;
    public String target;
    public String title;
    public String image;

    public int getApp_user_id() {
        return app_user_id;
    }

    public int getAge() {
        return age;
    }

    public int getIs_authenticated() {
        return is_authenticated;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public int getIs_top() {
        return is_top;
    }

    public boolean isMulti_privilege() {
        return multi_privilege;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getWechat() {
        return wechat;
    }

    public String getSignature() {
        return signature;
    }

    public int getSubscribe_user_num() {
        return subscribe_user_num;
    }

    public int getFans_num() {
        return fans_num;
    }

    public int getJourney_attend_num() {
        return journey_attend_num;
    }

    public String getIm_id() {
        return im_id;
    }
}
