/*
 * Static wrappers around JMessageClient for registering, looking up users, handling single-chat
 * conversations, and creating and sending text or image messages. Every wrapper whose call takes
 * an app key passes the shared APP_KEY. Messages come from the create methods and go into
 * sendMessage, which attaches a completion callback before sending.
 */
package com.welvitix.zuwo.push;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

import com.welvitix.zuwo.utils.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * 即时通讯
 */
public class JManager {

    /**
     * Passed as the app key to user lookup, the conversation calls and message creation, so
     * changing it changes which app all of them address.
     */
    public static final String APP_KEY = "YOUR_JPUSH_APP_KEY";

    /**
     * 注册极光SDK用户数据
     */
    public static void register(String name, String pwd,BasicCallback basicCallback) {
        // Returns nothing, so the outcome of registration is seen only through basicCallback.
        JMessageClient.register(name,pwd,basicCallback);
    }

    /**
     * 获取用户数据
     */
    public static void getUserInfo(String name, GetUserInfoCallback getUserInfoCallback) {
        JMessageClient.getUserInfo(name, APP_KEY, getUserInfoCallback);
    }

    /**
     * 退出登录
     */
    public static void logout() {
        JMessageClient.logout();
    }

    /**
     * 创建单聊对象
     */
    public static Conversation createSingleConversation(String name) {
        // Built through Conversation rather than JMessageClient, but scoped to APP_KEY like the
        // other calls.
        return Conversation.createSingleConversation(name, APP_KEY);
    }

    /**
     * 获取本地会话列表
     */
    public static List<Conversation> getConversationList() {
        return JMessageClient.getConversationList();
    }

    /**
     * 获取单聊会话对象
     */
    public static Conversation getSingleConversation(String name) {
        return JMessageClient.getSingleConversation(name, APP_KEY);
    }

    /**
     * 删除会话对象
     */
    public static boolean deleteSingleConversation(String name) {
        return JMessageClient.deleteSingleConversation(name, APP_KEY);
    }

    /**
     * 创建文本消息
     * @param text 文本内容
     */
    public static Message createSingleTextMessage(String name, String text) {
        return JMessageClient.createSingleTextMessage(name, APP_KEY, text);
    }

    /**
     * 创建图片消息
     * @param file 图片File对象
     */
    public static Message createSingleImageMessage(String name, File file) {
        try {
            return JMessageClient.createSingleImageMessage(name, APP_KEY, file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取会话内所有消息
     */
    public static List<Message> getAllMessage(Conversation conversation) {
        // There is no null check here, so a null conversation throws NullPointerException.
        return conversation.getAllMessage();
    }

    /**
     * 发送消息（文本消息，图片消息）
     */
    public static void sendMessage(final Message message) {
        // Skips the null that createSingleImageMessage returns when the image file is missing.
        if (null == message){
            return;
        }
        // The callback is attached before sending so it is in place when the result arrives.
        // Status 0 counts as success and any other value as failure, and both outcomes only write
        // a debug log.
        message.setOnSendCompleteCallback(new BasicCallback() {

            @Override
            public void gotResult(int status, String desc) {
                if (status == 0) {
                    //消息发送成功
                    LogUtils.d("succ");
                } else {
                    //消息发送失败
                    LogUtils.d("fail");
                }
            }
        });
        JMessageClient.sendMessage(message);
    }


}
