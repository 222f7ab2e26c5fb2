package cn.jpush.im.android.api;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.ImServer;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * Stand-in for the JMessage IM client (JPush IM, not served by any registry), the client side of
 * the in-memory IM service in model.ImServer. Results come at once through the callbacks.
 * login() switches the user logged in on this device: a test acts as another user by logging in
 * as that user, sending, and logging back in.
 */
public class JMessageClient {

    private JMessageClient() {
    }

    public static void register(String username, String password, BasicCallback callback) {
        answer(callback, ImServer.register(username, password));
    }

    public static void login(String username, String password, BasicCallback callback) {
        answer(callback, ImServer.login(username, password));
    }

    public static void logout() {
        ImServer.logout();
    }

    public static void getUserInfo(String username, String appKey, GetUserInfoCallback callback) {
        UserInfo user = ImServer.user(username);
        callback.gotResult(user == null ? 898002 : 0, user == null ? "user not exist" : "Success", user);
    }

    /** The logged-in user's conversations, the one with the newest message first. */
    public static List<Conversation> getConversationList() {
        return ImServer.conversations();
    }

    public static Conversation getSingleConversation(String username, String appKey) {
        return ImServer.conversation(username, false);
    }

    public static boolean deleteSingleConversation(String username, String appKey) {
        return ImServer.deleteConversation(username);
    }

    public static Message createSingleTextMessage(String username, String appKey, String text) {
        return ImServer.createMessage(username, text, null);
    }

    public static Message createSingleImageMessage(String username, String appKey, File imageFile)
            throws FileNotFoundException {
        if (!imageFile.isFile()) {
            throw new FileNotFoundException(imageFile.getPath());
        }
        return ImServer.createMessage(username, null, imageFile);
    }

    public static void sendMessage(Message message) {
        ImServer.send(message);
    }

    /** Marks the conversation the user has open; the stand-in shows no notifications, so nothing changes. */
    public static void enterSingleConversation(String username, String appKey) {
    }

    /** The receiver's public onEvent(MessageEvent) / onEvent(OfflineMessageEvent) get the events. */
    public static void registerEventReceiver(Object receiver) {
        ImServer.addReceiver(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        ImServer.removeReceiver(receiver);
    }

    private static void answer(BasicCallback callback, int status) {
        if (callback != null) {
            callback.gotResult(status, status == 0 ? "Success" : "error " + status);
        }
    }
}
