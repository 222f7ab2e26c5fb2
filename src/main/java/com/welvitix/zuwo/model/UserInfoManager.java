package com.welvitix.zuwo.model;

import com.orhanobut.hawk.Hawk;
import com.welvitix.zuwo.api.api.Api;
import com.welvitix.zuwo.api.api.HttpUtils;
import com.welvitix.zuwo.api.api.SimpleSubscriber;
import com.welvitix.zuwo.api.model.HttpResult;
import com.welvitix.zuwo.api.model.UserMode;

/**
 * The login state: the signed-in user's profile cached in Hawk under USER_CACHE (a UserMode),
 * its id and VIP expiry.
 */
public class UserInfoManager {
    public static final String USER_CACHE = "user_cache";
    public static String uid;
    private static final UserInfoManager instance = new UserInfoManager();
    private String mVipTime;

    public static UserInfoManager getInstance() {
        return instance;
    }

    public boolean isUserLogin() {
        return Hawk.contains(USER_CACHE);
    }

    public void setmVipTime(String vipTime) {
        mVipTime = vipTime;
    }

    /**
     * Keeps the user who has just logged in, under the keys the screens read.
     */
    public static void keepUser(UserMode user) {
        Hawk.put("userModel", user);
        Hawk.put(USER_CACHE, user);
        uid = user.getApp_user_id() + "";
        onRequestInfo();
    }

    /**
     * Fetches the signed-in user again (after a payment) and caches both forms the screens read:
     * UserMode under "userModel" and USER_CACHE, UserModel under "userMode".
     */
    public static void onRequestInfo() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getUseInfoZw(), new SimpleSubscriber<HttpResult<UserMode>>() {
            @Override
            protected void _onNext(HttpResult<UserMode> result) {
                if (result.isSucc() && result.getData() != null) {
                    Hawk.put("userModel", result.getData());
                    Hawk.put(USER_CACHE, result.getData());
                    uid = result.getData().getApp_user_id() + "";
                }
            }

            @Override
            protected void _onError(String message) {
            }
        });
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getUseInfo(), new SimpleSubscriber<HttpResult<UserModel>>() {
            @Override
            protected void _onNext(HttpResult<UserModel> result) {
                if (result.isSucc() && result.getData() != null) {
                    Hawk.put("userMode", result.getData());
                }
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }
}
