/*
 * Part of the stand-in backend server (see StubServer): the messages tab's notifications, computed
 * from the journeys' and people's state (a comment, a follow or a sign-up by one user is a
 * notification to the other), the system notices seeded under "notices", the unread counts, and
 * the user's IM password (`/im/`).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class NotifyRoutes {

    /** System notices: {app_user_id (0 for everybody), content, created_at}. */
    public static final List<JsonObject> NOTICES = new ArrayList<>();
    /** How many notifications of a kind the user had when last opening that list, by kind + ":" + user. */
    static final Map<String, Integer> SEEN = new HashMap<>();

    private NotifyRoutes() {
    }

    static void reset(JsonObject seed) {
        NOTICES.clear();
        SEEN.clear();
        JsonArray notices = seed.getAsJsonArray("notices");
        if (notices != null) {
            for (JsonElement e : notices) {
                NOTICES.add(e.getAsJsonObject());
            }
        }
    }

    /** The IM password of a user: fixed for the user, known to the server only. */
    public static String imPassword(User u) {
        return UUID.nameUUIDFromBytes(("zuwo-im:" + u.im_id).getBytes(StandardCharsets.UTF_8)).toString();
    }

    /** The user's notifications of one kind (sys, comments, subscribe, attends) with the keys of MessageModel.MessageBean, newest first. */
    static List<JsonObject> list(String kind, User me) {
        List<JsonObject> out = new ArrayList<>();
        int my = me.app_user_id;
        if (kind.equals("sys")) {
            for (JsonObject n : NOTICES) {
                int to = n.get("app_user_id").getAsInt();
                if (to == 0 || to == my) {
                    add(out, me, 0, null, n.get("content").getAsString(), n.get("created_at").getAsString());
                }
            }
        } else if (kind.equals("comments")) {
            for (JourneyRoutes.Comment c : JourneyRoutes.COMMENTS) {
                JourneyRoutes.Journey j = JourneyRoutes.JOURNEYS.get(c.journey_id);
                if (c.app_user_id != my && (j.app_user_id == my || JourneyRoutes.writerOf(c.reply_to_id) == my)
                        && JourneyRoutes.comments(j, me).contains(c)) {
                    add(out, me, c.app_user_id, j, c.content, c.create_at);
                }
            }
        } else if (kind.equals("subscribe")) {
            for (PeopleRoutes.Follow f : PeopleRoutes.FOLLOWS) {
                if (f.to == my) {
                    add(out, me, f.from, null, "关注了你", f.create_at);
                }
            }
        } else {
            for (JourneyRoutes.Journey j : JourneyRoutes.JOURNEYS.values()) {
                for (JourneyRoutes.Attend a : j.app_user_id == my ? j.attends : new ArrayList<JourneyRoutes.Attend>()) {
                    add(out, me, a.app_user_id, j, "报名了你的行程", a.create_at);
                }
            }
        }
        Collections.reverse(out);
        out.sort(Comparator.comparing((JsonObject o) -> o.get("created_at").getAsString()).reversed());
        return out;
    }

    /** Adds a notification unless the user blocked its sender. */
    private static void add(List<JsonObject> out, User me, int sender, JourneyRoutes.Journey j, String content, String createdAt) {
        if (sender != 0 && PeopleRoutes.blocked(me.app_user_id, 1, sender)) {
            return;
        }
        JsonObject o = new JsonObject();
        if (sender != 0) {
            o.add("sender", AccountRoutes.user(sender).publicJson());
        }
        if (j != null) {
            o.add("journey", JourneyRoutes.json(j, me));
        }
        o.addProperty("content", content);
        o.addProperty("created_at", createdAt);
        out.add(o);
    }

    static void register(Router r) {
        for (String kind : new String[]{"sys", "comments", "subscribe", "attends"}) {
            r.get("api/my/notify/" + kind, Router.login((req, me) -> {
                List<JsonObject> items = list(kind, me);
                SEEN.put(kind + ":" + me.app_user_id, items.size());
                return Envelope.ok(JourneyRoutes.page(items, req.intParam("page", 1)));
            }));
        }

        r.get("api/my/notify/summery", Router.login((req, me) -> {
            JsonObject counts = new JsonObject();
            for (String kind : new String[]{"sys", "comments", "subscribe", "attends"}) {
                Integer seen = SEEN.get(kind + ":" + me.app_user_id);
                counts.addProperty(kind, Math.max(0, list(kind, me).size() - (seen == null ? 0 : seen)));
            }
            return Envelope.ok(counts);
        }));

        r.get("im", Router.login((req, me) -> {
            JsonObject token = new JsonObject();
            token.addProperty("token", imPassword(me));
            return Envelope.ok(token);
        }));
    }
}
