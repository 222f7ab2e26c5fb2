package com.welvitix.zuwo.chat.models;

/**
 * The chat identity of the logged-in user, kept in Hawk under "userInfo": the IM user name
 * (im_id), the nickname and the avatar (a URL, or "R.drawable.xxx" for a default picture).
 */
public class DefaultUser {

    private String id;
    private String displayName;
    private String avatar;

    public DefaultUser(String id, String displayName, String avatar) {
        this.id = id;
        this.displayName = displayName;
        this.avatar = avatar;
    }

    public String getId() {
        return id;
    }
}
