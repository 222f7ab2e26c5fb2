package cn.jpush.im.android.api.model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a JMessage single conversation (part of the in-memory IM service, see ImServer):
 * the messages one user holds with one partner, oldest first.
 */
public class Conversation {
    final UserInfo target;
    final List<Message> messages = new ArrayList<>();

    Conversation(UserInfo target) {
        this.target = target;
    }

    /** The logged-in user's conversation with username, made if new; null if either is unknown. */
    public static Conversation createSingleConversation(String username, String appKey) {
        return ImServer.conversation(username, true);
    }

    public List<Message> getAllMessage() {
        synchronized (ImServer.class) {
            return new ArrayList<>(messages);
        }
    }

    public Object getTargetInfo() {
        return target;
    }

    public File getAvatarFile() {
        return null;
    }

    public Message getLatestMessage() {
        synchronized (ImServer.class) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    long lastTime() {
        Message latest = getLatestMessage();
        return latest == null ? 0 : latest.id;
    }
}
