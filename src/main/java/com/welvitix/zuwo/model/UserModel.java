package com.welvitix.zuwo.model;

import java.io.Serializable;

/**
 * A user as the customer endpoints give it, with the VIP, ID-check and service-card fields of
 * api/my/user/info.
 */
public class UserModel implements Serializable {
    public String id;
    public String name;
    public String avatar_url;
    public String avatar;
    public String intro;
    public int gender;
    public String address_home;
    public String skills;
    public String last_request_at;
    public int relation_status;
    public boolean is_idcard_verified;
    public String service_vip_expired_at;
    public int online_card_count;
    public int offline_card_count;
}
