/*
 * Part of the stand-in backend server (see StubServer): journeys (travel-partner posts), their
 * viewers, sign-ups and comments, and the feeds that list them. Seeded from seed.json "journeys";
 * city names come from the city list the app ships (src/main/assets/city.json).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class JourneyRoutes {

    static final int PAGE_SIZE = 10;
    static final String CITY_FILE = "src/main/assets/city.json";
    /** Display names of the form's choices, by the type the app sends (as YueYouBaseModel lists them). */
    static final String[] SEX = {"不限", "男", "女"};
    static final String[] PEOPLE = {"不限", "1人", "2人", "3人", "4人", "5人及以上"};
    static final String[] FEE = {"AA制", "我请客", "你请客"};

    public static final class Journey {
        public int journey_id;
        public int app_user_id;
        public String description;
        public String begin_city_id;
        public String end_city_id;
        public String begin_date;
        public int sex_claim;
        public int age_claim;
        public int num_claim;
        public int fee;
        public List<String> images = new ArrayList<>();
        public String create_at;
        public int view_count;
        /** Users who opened the detail, latest first. */
        public List<Integer> viewers = new ArrayList<>();
        public List<Attend> attends = new ArrayList<>();
    }

    public static final class Attend {
        public int app_user_id;
        public String create_at;
    }

    public static final class Comment {
        public int journey_comment_id;
        public int journey_id;
        public int app_user_id;
        public String content;
        /** The comment this one answers, 0 for none. */
        public int reply_to_id;
        public boolean is_private;
        public String create_at;
    }

    public static final Map<Integer, Journey> JOURNEYS = new LinkedHashMap<>();
    public static final List<Comment> COMMENTS = new ArrayList<>();
    static final Map<String, String> CITIES = new HashMap<>();
    private static int lastComment;

    private JourneyRoutes() {
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static void reset(JsonObject seed) throws Exception {
        JOURNEYS.clear();
        COMMENTS.clear();
        lastComment = 0;
        if (CITIES.isEmpty()) {
            for (JsonElement e : JsonParser.parseString(new String(Files.readAllBytes(Paths.get(CITY_FILE)), StandardCharsets.UTF_8)).getAsJsonArray()) {
                CITIES.put(e.getAsJsonObject().get("key").getAsString(), e.getAsJsonObject().get("chinese_name").getAsString());
            }
        }
        JsonArray journeys = seed.getAsJsonArray("journeys");
        if (journeys != null) {
            for (JsonElement e : journeys) {
                Journey j = StubServer.GSON.fromJson(e, Journey.class);
                j.journey_id = JOURNEYS.size() + 1;
                JOURNEYS.put(j.journey_id, j);
            }
        }
    }

    static String name(String[] names, int type) {
        return type >= 0 && type < names.length ? names[type] : "不限";
    }

    static String ageName(int year) {
        return year > 1000 ? String.valueOf(year).substring(2) + "后" : "不限";
    }

    /** The comments of a journey that the viewer may read: private ones only for their writer, the
     * journey's author and the writer of the comment they answer. Oldest first. */
    public static List<Comment> comments(Journey j, User viewer) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : COMMENTS) {
            if (c.journey_id == j.journey_id && (!c.is_private || viewer != null && (viewer.app_user_id == c.app_user_id
                    || viewer.app_user_id == j.app_user_id || viewer.app_user_id == writerOf(c.reply_to_id)))) {
                out.add(c);
            }
        }
        return out;
    }

    static int writerOf(int commentId) {
        for (Comment c : COMMENTS) {
            if (c.journey_comment_id == commentId) {
                return c.app_user_id;
            }
        }
        return 0;
    }

    /** A journey with the keys of the app's FindModel, as the viewer (null for a guest) sees it. */
    public static JsonObject json(Journey j, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("journey_id", String.valueOf(j.journey_id));
        o.addProperty("id", String.valueOf(j.journey_id));
        o.addProperty("app_user_id", String.valueOf(j.app_user_id));
        o.addProperty("description", j.description);
        o.addProperty("begin_city_id", j.begin_city_id);
        o.addProperty("end_city_id", j.end_city_id);
        o.addProperty("begin_city", CITIES.get(j.begin_city_id));
        o.addProperty("end_city", CITIES.get(j.end_city_id));
        o.addProperty("begin_date", j.begin_date);
        o.addProperty("sex_claim", name(SEX, j.sex_claim));
        o.addProperty("age_claim", ageName(j.age_claim));
        o.addProperty("num_claim", name(PEOPLE, j.num_claim));
        o.addProperty("fee", name(FEE, j.fee));
        o.add("images", StubServer.GSON.toJsonTree(j.images));
        o.addProperty("view_count", String.valueOf(j.view_count));
        o.addProperty("attend_num", String.valueOf(j.attends.size()));
        o.addProperty("comment_total", comments(j, viewer).size());
        o.addProperty("create_at", j.create_at);
        o.addProperty("update_at", j.create_at);
        o.add("user", AccountRoutes.user(j.app_user_id).publicJson());
        JsonArray views = new JsonArray();
        for (int id : j.viewers) {
            JsonObject v = new JsonObject();
            v.add("user", AccountRoutes.user(id).publicJson());
            v.addProperty("journey_id", j.journey_id);
            views.add(v);
        }
        o.add("views", views);
        return o;
    }

    /** One page of the items as the app's paged models read it (total, total_page, list, next). */
    static JsonObject page(List<JsonObject> items, int page) {
        JsonObject o = new JsonObject();
        int totalPage = Math.max(1, (items.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(items.size(), page * PAGE_SIZE); i++) {
            list.add(items.get(i));
        }
        o.addProperty("total", items.size());
        o.addProperty("count", items.size());
        o.addProperty("total_page", totalPage);
        o.addProperty("next", page < totalPage ? "page=" + (page + 1) : null);
        o.add("list", list);
        return o;
    }

    /** The journeys the viewer may see (none by a user or of a journey they blocked), newest first. */
    static List<Journey> visible(User viewer, Predicate<Journey> filter) {
        List<Journey> out = new ArrayList<>();
        for (Journey j : JOURNEYS.values()) {
            if (filter.test(j) && (viewer == null || !PeopleRoutes.blocked(viewer.app_user_id, 1, j.app_user_id)
                    && !PeopleRoutes.blocked(viewer.app_user_id, 2, j.journey_id))) {
                out.add(0, j);
            }
        }
        return out;
    }

    static JsonObject pageOf(List<Journey> journeys, User viewer, int page) {
        List<JsonObject> items = new ArrayList<>();
        for (Journey j : journeys) {
            items.add(json(j, viewer));
        }
        return page(items, page);
    }

    /** The number of journeys the user signed up for. */
    public static int attendCount(int appUserId) {
        int n = 0;
        for (Journey j : JOURNEYS.values()) {
            for (Attend a : j.attends) {
                n += a.app_user_id == appUserId ? 1 : 0;
            }
        }
        return n;
    }

    static Journey find(Request req) {
        String id = req.param("journey_id");
        return id == null || !id.matches("\\d+") ? null : JOURNEYS.get(Integer.parseInt(id));
    }

    static void register(Router r) {
        r.get("api/index/journey/lists", req -> {
            User me = req.user();
            String order = req.param("order_by");
            if ("preview".equals(order)) {
                // A guest's preview: the first page of the latest journeys only.
                JsonObject page = pageOf(visible(null, j -> true), null, 1);
                page.addProperty("total_page", 1);
                page.add("next", null);
                return Envelope.ok(page);
            }
            if (me == null) {
                return Envelope.notLoggedIn();
            }
            List<Journey> list = visible(me, j -> true);
            if ("hot".equals(order)) {
                list.sort(Comparator.comparingInt((Journey j) -> -(j.view_count + 2 * j.attends.size() + comments(j, null).size())));
            }
            // "nearby": the app sends no position, so it lists like "latest".
            return Envelope.ok(pageOf(list, me, req.intParam("page", 1)));
        });

        r.get("api/my/journey/lists", Router.login((req, me) ->
                Envelope.ok(pageOf(visible(null, j -> j.app_user_id == me.app_user_id), me, req.intParam("page", 1)))));

        r.get("api/index/journey/home", req -> {
            int userId = req.intParam("app_user_id", 0);
            if (AccountRoutes.user(userId) == null) {
                return Envelope.fail("用户不存在");
            }
            User me = req.user();
            return Envelope.ok(pageOf(visible(me, j -> j.app_user_id == userId), me, req.intParam("page", 1)));
        });

        r.post("api/my/journey/create", Router.login((req, me) -> {
            Journey j = new Journey();
            j.app_user_id = me.app_user_id;
            j.description = req.param("description");
            j.begin_city_id = req.param("begin_city_id");
            j.end_city_id = req.param("end_city_id");
            j.begin_date = req.param("begin_date");
            j.sex_claim = req.intParam("sex_claim", 0);
            j.age_claim = req.intParam("age_claim", 0);
            j.num_claim = req.intParam("num_claim", 0);
            j.fee = req.intParam("fee", 0);
            String images = req.param("images");
            if (j.description == null || j.description.trim().isEmpty() || !CITIES.containsKey(j.begin_city_id)
                    || !CITIES.containsKey(j.end_city_id) || j.begin_date == null || images == null || images.isEmpty()) {
                return Envelope.fail("请完善行程信息");
            }
            for (String image : images.split(",")) {
                j.images.add(image);
            }
            j.create_at = now();
            j.journey_id = JOURNEYS.isEmpty() ? 1 : JOURNEYS.keySet().stream().max(Integer::compare).get() + 1;
            JOURNEYS.put(j.journey_id, j);
            return Envelope.ok("发布成功", json(j, me));
        }));

        r.get("api/index/journey/info", req -> {
            Journey j = find(req);
            if (j == null) {
                return Envelope.fail("行程不存在");
            }
            User me = req.user();
            j.view_count++;
            if (me != null && me.app_user_id != j.app_user_id) {
                j.viewers.remove(Integer.valueOf(me.app_user_id));
                j.viewers.add(0, me.app_user_id);
            }
            return Envelope.ok(json(j, me));
        });

        r.get("api/index/journey_attend/lists", req -> {
            Journey j = find(req);
            if (j == null) {
                return Envelope.fail("行程不存在");
            }
            List<JsonObject> items = new ArrayList<>();
            for (Attend a : j.attends) {
                JsonObject v = new JsonObject();
                v.add("user", AccountRoutes.user(a.app_user_id).publicJson());
                v.addProperty("journey_id", j.journey_id);
                items.add(v);
            }
            return Envelope.ok(page(items, req.intParam("page", 1)));
        });

        r.post("api/my/journey/attend", Router.login((req, me) -> {
            Journey j = find(req);
            if (j == null) {
                return Envelope.fail("行程不存在");
            }
            if (j.app_user_id == me.app_user_id) {
                return Envelope.fail("不能报名自己发起的行程");
            }
            for (Attend a : j.attends) {
                if (a.app_user_id == me.app_user_id) {
                    return Envelope.fail("您已报名该行程");
                }
            }
            Attend a = new Attend();
            a.app_user_id = me.app_user_id;
            a.create_at = now();
            j.attends.add(a);
            return Envelope.ok("报名成功", null);
        }));

        r.get("api/my/journey/attend_list", Router.login((req, me) ->
                Envelope.ok(pageOf(visible(null, j -> j.attends.stream().anyMatch(a -> a.app_user_id == me.app_user_id)), me, req.intParam("page", 1)))));

        r.get("api/index/journey_comment/lists", req -> {
            Journey j = find(req);
            if (j == null) {
                return Envelope.fail("行程不存在");
            }
            List<JsonObject> items = new ArrayList<>();
            for (Comment c : comments(j, req.user())) {
                JsonObject o = StubServer.GSON.toJsonTree(c).getAsJsonObject();
                // reply_id is what the app sends back to answer this comment.
                o.addProperty("reply_id", String.valueOf(c.journey_comment_id));
                o.add("user", AccountRoutes.user(c.app_user_id).publicJson());
                items.add(o);
            }
            return Envelope.ok(page(items, req.intParam("page", 1)));
        });

        r.post("api/my/journey_comment/create", Router.login((req, me) -> {
            Journey j = find(req);
            if (j == null) {
                return Envelope.fail("行程不存在");
            }
            String content = req.param("content");
            if (content == null || content.trim().isEmpty()) {
                return Envelope.fail("请输入评论内容");
            }
            Comment c = new Comment();
            c.journey_comment_id = ++lastComment;
            c.journey_id = j.journey_id;
            c.app_user_id = me.app_user_id;
            c.content = content.trim();
            c.reply_to_id = req.intParam("reply_id", 0);
            c.is_private = "1".equals(req.param("is_private"));
            c.create_at = now();
            COMMENTS.add(c);
            return Envelope.ok("评论成功", null);
        }));

        // The app deletes a journey through the moments path, with the journey's id.
        r.add("DELETE", "moments/{id}", Router.login((req, me) -> {
            String id = req.pathParam("id");
            Journey j = id.matches("\\d+") ? JOURNEYS.get(Integer.parseInt(id)) : null;
            if (j == null) {
                return Envelope.fail("行程不存在");
            }
            if (j.app_user_id != me.app_user_id) {
                return Envelope.fail("只能删除自己发起的行程");
            }
            JOURNEYS.remove(j.journey_id);
            COMMENTS.removeIf(c -> c.journey_id == j.journey_id);
            return Envelope.ok("删除成功", null);
        }));
    }
}
