/*
 * Part of the stand-in backend server (see StubServer): the older moments version's endpoints,
 * answered from today's state. A moment is a journey (JourneyRoutes, the same ids, as the app's
 * "moments/{id}" delete already treats it); topics tag journeys; notices are the comments others
 * wrote on the user's journeys; the skills list is the users whose older profile (OldRoutes) has
 * skills. Seeded from seed.json "moments".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MomentsRoutes {

    public static final class Topic {
        public int id;
        public String name;
        public String desc;
        public String logo_url;
        public String create_at;
        public int app_user_id;
        /** The journeys posted into the topic. */
        public Set<Integer> journeys = new LinkedHashSet<>();
        /** The users who joined the topic's group chat. */
        public Set<Integer> members = new LinkedHashSet<>();
    }

    public static final Map<Integer, Topic> TOPICS = new LinkedHashMap<>();

    private MomentsRoutes() {
    }

    static void reset(JsonObject seed) {
        TOPICS.clear();
        JsonObject moments = seed.getAsJsonObject("moments");
        if (moments == null) {
            return;
        }
        for (JsonElement e : moments.getAsJsonArray("topics")) {
            Topic t = StubServer.GSON.fromJson(e, Topic.class);
            t.id = TOPICS.size() + 1;
            TOPICS.put(t.id, t);
        }
        // The older profile fields live beside the account in OldRoutes (seeded before this).
        for (Map.Entry<String, JsonElement> e : moments.getAsJsonObject("profiles").entrySet()) {
            JsonObject profile = OldRoutes.PROFILES.computeIfAbsent(Integer.valueOf(e.getKey()), id -> new JsonObject());
            for (Map.Entry<String, JsonElement> field : e.getValue().getAsJsonObject().entrySet()) {
                profile.add(field.getKey(), field.getValue());
            }
        }
    }

    static JsonObject json(Topic t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(t.id));
        o.addProperty("name", t.name);
        o.addProperty("desc", t.desc);
        o.addProperty("logo_url", t.logo_url);
        o.addProperty("create_at", t.create_at);
        return o;
    }

    /** A journey with the moment keys of the app's FindModel too (text, customer, topic). */
    static JsonObject moment(JourneyRoutes.Journey j, User viewer) {
        JsonObject o = JourneyRoutes.json(j, viewer);
        o.addProperty("text", j.description);
        o.add("customer", AccountRoutes.user(j.app_user_id).publicJson());
        JsonArray topics = new JsonArray();
        for (Topic t : TOPICS.values()) {
            if (t.journeys.contains(j.journey_id)) {
                topics.add(json(t));
            }
        }
        o.add("topic", topics);
        return o;
    }

    static JsonObject momentPage(List<JourneyRoutes.Journey> journeys, User viewer, int page) {
        List<JsonObject> items = new ArrayList<>();
        for (JourneyRoutes.Journey j : journeys) {
            items.add(moment(j, viewer));
        }
        return JourneyRoutes.page(items, page);
    }

    /** A page under the "results" key, as the older list models read it. */
    static JsonObject results(List<JsonObject> items, int page) {
        JsonObject o = JourneyRoutes.page(items, page);
        o.add("results", o.remove("list"));
        return o;
    }

    static Topic topic(String id) {
        return id == null || !id.matches("\\d+") ? null : TOPICS.get(Integer.parseInt(id));
    }

    static void register(Router r) {
        r.get("moments/topic", req -> {
            List<JsonObject> items = new ArrayList<>();
            for (Topic t : TOPICS.values()) {
                items.add(0, json(t));
            }
            JsonObject o = new JsonObject();
            o.add("next", null);
            o.add("results", StubServer.GSON.toJsonTree(items));
            return Envelope.ok(o);
        });

        r.post("moments/topic", Router.login((req, me) -> {
            Topic t = new Topic();
            t.id = TOPICS.size() + 1;
            t.name = req.param("name");
            t.desc = req.param("desc");
            t.logo_url = req.param("logo_url");
            t.create_at = JourneyRoutes.now();
            t.app_user_id = me.app_user_id;
            TOPICS.put(t.id, t);
            return Envelope.ok("创建成功", json(t));
        }));

        r.get("moments/topic/{pk}/chatgroup", Router.login((req, me) -> {
            Topic t = topic(req.pathParam("pk"));
            if (t == null) {
                return Envelope.fail("话题不存在");
            }
            t.members.add(me.app_user_id);
            JsonObject o = json(t);
            o.addProperty("members", t.members.size());
            return Envelope.ok("已加入群聊", o);
        }));

        r.get("moments/search", req -> {
            Topic t = topic(req.param("topic_id"));
            if (t == null) {
                return Envelope.fail("话题不存在");
            }
            User me = req.user();
            return Envelope.ok(momentPage(JourneyRoutes.visible(me, j -> t.journeys.contains(j.journey_id)), me, req.intParam("page", 1)));
        });

        r.get("moments/customer/{uid}/lists", req -> {
            String uid = req.pathParam("uid");
            User owner = uid.matches("\\d+") ? AccountRoutes.user(Integer.parseInt(uid)) : null;
            if (owner == null) {
                return Envelope.fail("用户不存在");
            }
            User me = req.user();
            return Envelope.ok(momentPage(JourneyRoutes.visible(me, j -> j.app_user_id == owner.app_user_id), me, req.intParam("page", 1)));
        });

        r.get("notices/lists", Router.login((req, me) -> {
            List<JsonObject> items = new ArrayList<>();
            for (JourneyRoutes.Comment c : JourneyRoutes.COMMENTS) {
                JourneyRoutes.Journey j = JourneyRoutes.JOURNEYS.get(c.journey_id);
                if (j.app_user_id == me.app_user_id && c.app_user_id != me.app_user_id
                        && JourneyRoutes.comments(j, me).contains(c)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", c.journey_comment_id);
                    o.add("from_customer", AccountRoutes.user(c.app_user_id).publicJson());
                    o.addProperty("text", c.content);
                    o.addProperty("object_id", String.valueOf(c.journey_id));
                    o.addProperty("create_at", c.create_at);
                    items.add(0, o);
                }
            }
            return Envelope.ok(results(items, req.intParam("page", 1)));
        }));

        r.get("customer/has_skills/lists", req -> {
            List<JsonObject> items = new ArrayList<>();
            for (User u : AccountRoutes.USERS.values()) {
                JsonObject profile = OldRoutes.PROFILES.get(u.app_user_id);
                if (profile != null && profile.has("skills") && !profile.get("skills").getAsString().isEmpty()) {
                    JsonObject o = u.publicJson();
                    for (Map.Entry<String, JsonElement> field : profile.entrySet()) {
                        o.add(field.getKey(), field.getValue());
                    }
                    items.add(o);
                }
            }
            return Envelope.ok(results(items, req.intParam("page", 1)));
        });
    }
}
