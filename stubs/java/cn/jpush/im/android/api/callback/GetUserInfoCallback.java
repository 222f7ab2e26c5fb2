package cn.jpush.im.android.api.callback;

import cn.jpush.im.android.api.model.UserInfo;

/**
 * Stand-in for JMessage's user-info callback (part of the in-memory IM service, see
 * JMessageClient): status 0 with the user, or an error status with null.
 */
public abstract class GetUserInfoCallback {

    public abstract void gotResult(int status, String desc, UserInfo userInfo);
}
