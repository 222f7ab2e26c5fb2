package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a JMessage user (part of the in-memory IM service, see ImServer): name, password,
 * the user's conversations by partner name and the messages waiting for the user's next login; no
 * avatar, as the app sets none. The stand-in has no profile editing: the nickname is the user name.
 */
public class UserInfo {
    final String userName;
    final String password;
    final Map<String, Conversation> conversations = new LinkedHashMap<>();
    final Map<String, List<Message>> offline = new LinkedHashMap<>();

    UserInfo(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return userName;
    }

    public void getAvatarBitmap(GetAvatarBitmapCallback callback) {
        callback.gotResult(871311, "no avatar", null);
    }

    @Override
    public String toString() {
        return "UserInfo{" + userName + "}";
    }
}
