package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

/**
 * Stand-in for JMessage's online message event (part of the in-memory IM service, see
 * JMessageClient): handed to each registered receiver's onEvent(MessageEvent) when a message
 * arrives for the user logged in on this device.
 */
public class MessageEvent {
    private final Message message;

    public MessageEvent(Message message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "MessageEvent" + message.toJson();
    }
}
