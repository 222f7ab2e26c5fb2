package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the JMessage IM service (JPush IM, not served by any registry): the service held in
 * memory, one JVM being one service and one device. Users register; one user at a time is logged in
 * on the device; single conversations between two users; a sent message is copied into the
 * partner's conversation. A message for the user logged in here reaches the registered receivers
 * as a MessageEvent; one for anybody else waits until that user logs in here, then arrives as an
 * OfflineMessageEvent. App keys are not told apart: the device holds one app. JMessageClient is
 * the client side the app calls.
 */
public final class ImServer {
    private static final Map<String, UserInfo> USERS = new LinkedHashMap<>();
    private static final List<Object> RECEIVERS = new ArrayList<>();
    private static UserInfo me;
    private static long nextId = 1;

    private ImServer() {
    }

    public static synchronized int register(String username, String password) {
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            return 871301;
        }
        if (USERS.containsKey(username)) {
            return 898001;
        }
        USERS.put(username, new UserInfo(username, password));
        return 0;
    }

    public static int login(String username, String password) {
        List<List<Message>> offline;
        synchronized (ImServer.class) {
            UserInfo user = USERS.get(username);
            if (user == null) {
                return 801003;
            }
            if (!user.password.equals(password)) {
                return 801004;
            }
            me = user;
            offline = new ArrayList<>(user.offline.values());
            user.offline.clear();
        }
        for (List<Message> messages : offline) {
            post(new OfflineMessageEvent(messages));
        }
        return 0;
    }

    public static synchronized void logout() {
        me = null;
    }

    public static synchronized UserInfo user(String username) {
        return USERS.get(username);
    }

    public static synchronized List<Conversation> conversations() {
        if (me == null) {
            return new ArrayList<>();
        }
        List<Conversation> list = new ArrayList<>(me.conversations.values());
        // the conversation with the newest message first
        Collections.sort(list, (a, b) -> Long.compare(b.lastTime(), a.lastTime()));
        return list;
    }

    public static synchronized Conversation conversation(String username, boolean create) {
        UserInfo target = USERS.get(username);
        if (me == null || target == null) {
            return null;
        }
        Conversation c = me.conversations.get(username);
        if (c == null && create) {
            c = new Conversation(target);
            me.conversations.put(username, c);
        }
        return c;
    }

    public static synchronized boolean deleteConversation(String username) {
        return me != null && me.conversations.remove(username) != null;
    }

    public static synchronized Message createMessage(String username, String text, File image) {
        Conversation c = conversation(username, true);
        return c == null ? null : new Message(nextId++, me, c.target, text, image);
    }

    public static void send(Message message) {
        boolean online;
        Message copy;
        synchronized (ImServer.class) {
            copy = new Message(nextId++, message.from, message.target, message.text, message.image);
            Conversation mine = message.from.conversations.get(message.target.userName);
            if (mine == null) {
                mine = new Conversation(message.target);
                message.from.conversations.put(message.target.userName, mine);
            }
            mine.messages.add(message);
            UserInfo to = message.target;
            Conversation theirs = to.conversations.get(message.from.userName);
            if (theirs == null) {
                theirs = new Conversation(message.from);
                to.conversations.put(message.from.userName, theirs);
            }
            theirs.messages.add(copy);
            online = to == me;
            if (!online) {
                List<Message> waiting = to.offline.get(message.from.userName);
                if (waiting == null) {
                    waiting = new ArrayList<>();
                    to.offline.put(message.from.userName, waiting);
                }
                waiting.add(copy);
            }
        }
        if (message.onSendComplete != null) {
            message.onSendComplete.gotResult(0, "Success");
        }
        if (online) {
            post(new MessageEvent(copy));
        }
    }

    public static synchronized void addReceiver(Object receiver) {
        if (!RECEIVERS.contains(receiver)) {
            RECEIVERS.add(receiver);
        }
    }

    public static synchronized void removeReceiver(Object receiver) {
        RECEIVERS.remove(receiver);
    }

    /** Calls each receiver's public onEvent method that takes this event's type. */
    private static void post(Object event) {
        List<Object> receivers;
        synchronized (ImServer.class) {
            receivers = new ArrayList<>(RECEIVERS);
        }
        for (Object receiver : receivers) {
            try {
                Method m = receiver.getClass().getMethod("onEvent", event.getClass());
                m.setAccessible(true);
                m.invoke(receiver, event);
            } catch (NoSuchMethodException e) {
                // this receiver does not take this kind of event
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
