package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

import java.util.List;

/**
 * Stand-in for JMessage's offline message event (part of the in-memory IM service, see
 * JMessageClient): handed to each registered receiver's onEvent(OfflineMessageEvent) when a user
 * logs in on this device, with the messages one partner sent while that user was not logged in.
 */
public class OfflineMessageEvent {
    private final List<Message> messages;

    public OfflineMessageEvent(List<Message> messages) {
        this.messages = messages;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder("OfflineMessageEvent[");
        for (Message m : messages) {
            s.append(m.toJson());
        }
        return s.append(']').toString();
    }
}
