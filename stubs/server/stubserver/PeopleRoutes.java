/*
 * Part of the stand-in backend server (see StubServer): people and how they relate: follows
 * (subscribe), the blacklist (blocked users and journeys), homepage visitors and WeChat ids.
 * Seeded from seed.json "follows".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class PeopleRoutes {

    public static final class Follow {
        public int from;
        public int to;
        public String create_at;
    }

    public static final class Block {
        public int app_user_id;
        /** 1 = a user, 2 = a journey. */
        public int target_type;
        public int target_id;
        public String create_at;
    }

    public static final class Visit {
        public int visitor;
        public int visited;
        public String create_at;
    }

    public static final List<Follow> FOLLOWS = new ArrayList<>();
    public static final List<Block> BLACKLIST = new ArrayList<>();
    /** Latest visit first, one per visitor and visited user. */
    public static final List<Visit> VISITS = new ArrayList<>();

    private PeopleRoutes() {
    }

    static void reset(JsonObject seed) {
        FOLLOWS.clear();
        BLACKLIST.clear();
        VISITS.clear();
        JsonArray follows = seed.getAsJsonArray("follows");
        if (follows != null) {
            for (JsonElement e : follows) {
                FOLLOWS.add(StubServer.GSON.fromJson(e, Follow.class));
            }
        }
    }

    public static boolean follows(int from, int to) {
        return FOLLOWS.stream().anyMatch(f -> f.from == from && f.to == to);
    }

    public static boolean blocked(int appUserId, int targetType, int targetId) {
        return BLACKLIST.stream().anyMatch(b -> b.app_user_id == appUserId && b.target_type == targetType && b.target_id == targetId);
    }

    /** Adds the counts of the app's UserMode to a user's JSON. */
    static void addCounts(User u, JsonObject o) {
        o.addProperty("subscribe_user_num", FOLLOWS.stream().filter(f -> f.from == u.app_user_id).count());
        o.addProperty("fans_num", FOLLOWS.stream().filter(f -> f.to == u.app_user_id).count());
        o.addProperty("journey_attend_num", JourneyRoutes.attendCount(u.app_user_id));
        o.addProperty("blacklist_user_num", BLACKLIST.stream().filter(b -> b.app_user_id == u.app_user_id && b.target_type == 1).count());
    }

    /** Another user's profile as the viewer (null for a guest) sees it; a logged-in viewer's visit is recorded. */
    static JsonObject viewed(User u, User viewer) {
        JsonObject o = u.publicJson();
        if (viewer != null) {
            o.addProperty("is_subscribed", follows(viewer.app_user_id, u.app_user_id) ? 1 : 0);
            VISITS.removeIf(v -> v.visitor == viewer.app_user_id && v.visited == u.app_user_id);
            Visit v = new Visit();
            v.visitor = viewer.app_user_id;
            v.visited = u.app_user_id;
            v.create_at = JourneyRoutes.now();
            VISITS.add(0, v);
        }
        return o;
    }

    static JsonObject users(List<Integer> ids, User viewer, int page) {
        List<JsonObject> items = new ArrayList<>();
        for (int id : ids) {
            JsonObject user = AccountRoutes.user(id).publicJson();
            user.addProperty("is_subscribed", follows(viewer.app_user_id, id) ? 1 : 0);
            JsonObject o = new JsonObject();
            o.addProperty("app_user_id", String.valueOf(id));
            o.add("user", user);
            items.add(o);
        }
        return JourneyRoutes.page(items, page);
    }

    static User target(Request req) {
        String id = req.param("app_user_id");
        return id == null || !id.matches("\\d+") ? null : AccountRoutes.user(Integer.parseInt(id));
    }

    static void register(Router r) {
        r.post("api/my/user/subscribe", Router.login((req, me) -> {
            User u = target(req);
            if (u == null) {
                return Envelope.fail("用户不存在");
            }
            if (u == me) {
                return Envelope.fail("不能关注自己");
            }
            if (!follows(me.app_user_id, u.app_user_id)) {
                Follow f = new Follow();
                f.from = me.app_user_id;
                f.to = u.app_user_id;
                f.create_at = JourneyRoutes.now();
                FOLLOWS.add(f);
            }
            return Envelope.ok("关注成功", null);
        }));

        r.post("api/my/user/unsubscribe", Router.login((req, me) -> {
            User u = target(req);
            if (u == null) {
                return Envelope.fail("用户不存在");
            }
            FOLLOWS.removeIf(f -> f.from == me.app_user_id && f.to == u.app_user_id);
            return Envelope.ok("已取消关注", null);
        }));

        r.get("api/my/user/subscribe_users", Router.login((req, me) -> {
            List<Integer> ids = new ArrayList<>();
            FOLLOWS.stream().filter(f -> f.from == me.app_user_id).forEach(f -> ids.add(0, f.to));
            return Envelope.ok(users(ids, me, req.intParam("page", 1)));
        }));

        r.get("api/my/user/fans_users", Router.login((req, me) -> {
            List<Integer> ids = new ArrayList<>();
            FOLLOWS.stream().filter(f -> f.to == me.app_user_id).forEach(f -> ids.add(0, f.from));
            return Envelope.ok(users(ids, me, req.intParam("page", 1)));
        }));

        r.post("api/my/blacklist/create", Router.login((req, me) -> {
            int type = req.intParam("target_type", 0);
            String id = req.param("target_id");
            int targetId = id != null && id.matches("\\d+") ? Integer.parseInt(id) : 0;
            boolean exists = type == 1 ? AccountRoutes.user(targetId) != null && targetId != me.app_user_id
                    : type == 2 && JourneyRoutes.JOURNEYS.containsKey(targetId);
            if (!exists) {
                return Envelope.fail("举报对象不存在");
            }
            if (!blocked(me.app_user_id, type, targetId)) {
                Block b = new Block();
                b.app_user_id = me.app_user_id;
                b.target_type = type;
                b.target_id = targetId;
                b.create_at = JourneyRoutes.now();
                BLACKLIST.add(b);
            }
            return Envelope.ok("举报成功，已屏蔽", null);
        }));

        r.get("api/my/blacklist/lists", Router.login((req, me) -> {
            int type = req.intParam("target_type", 1);
            List<JsonObject> items = new ArrayList<>();
            for (Block b : BLACKLIST) {
                if (b.app_user_id != me.app_user_id || b.target_type != type) {
                    continue;
                }
                JourneyRoutes.Journey j = JourneyRoutes.JOURNEYS.get(b.target_id);
                if (type == 1) {
                    JsonObject o = new JsonObject();
                    o.addProperty("app_user_id", String.valueOf(b.target_id));
                    o.add("user", AccountRoutes.user(b.target_id).publicJson());
                    items.add(0, o);
                } else if (j != null) {
                    items.add(0, JourneyRoutes.json(j, me));
                }
            }
            return Envelope.ok(JourneyRoutes.page(items, req.intParam("page", 1)));
        }));

        r.get("stats/visitors", Router.login((req, me) -> {
            List<JsonObject> items = new ArrayList<>();
            for (Visit v : VISITS) {
                if (v.visited == me.app_user_id) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", String.valueOf(v.visitor));
                    o.add("customer", AccountRoutes.user(v.visitor).publicJson());
                    o.add("to_customer", me.publicJson());
                    o.addProperty("create_at", v.create_at);
                    items.add(o);
                }
            }
            JsonObject page = JourneyRoutes.page(items, req.intParam("page", 1));
            page.add("results", page.remove("list"));
            return Envelope.ok(page);
        }));

        r.get("api/user/lists", req -> {
            String nickname = req.param("nickname");
            List<JsonObject> items = new ArrayList<>();
            for (User u : AccountRoutes.USERS.values()) {
                if (nickname == null || u.nickname != null && u.nickname.contains(nickname)) {
                    items.add(u.publicJson());
                }
            }
            return Envelope.ok(JourneyRoutes.page(items, req.intParam("page", 1)));
        });

        r.get("api/user/wechat", Router.login((req, me) -> {
            User u = target(req);
            if (u == null) {
                return Envelope.fail("用户不存在");
            }
            if (!me.multi_privilege) {
                return Envelope.fail("开通特权会员后可查看微信号");
            }
            JsonObject o = new JsonObject();
            o.addProperty("wechat", u.wechat == null ? "" : u.wechat);
            return Envelope.ok(o);
        }));
    }
}
