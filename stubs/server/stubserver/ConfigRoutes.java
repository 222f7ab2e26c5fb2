/*
 * Part of the stand-in backend server (see StubServer): the app's configuration (/appconfig/: the
 * day's chat quota and the latest version, whose APK it serves), the feed's banners and the users
 * pinned to the top of the feed (the home tab's user list is PeopleRoutes's api/user/lists).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;

public final class ConfigRoutes {

    /** The configuration /appconfig/ answers; a test may change its "version" to offer an update. */
    public static JsonObject config;
    static JsonArray banners;
    /** The APK of the latest version, served at config's "url". */
    static final byte[] APK = new byte[64 * 1024];

    private ConfigRoutes() {
    }

    static void reset(JsonObject seed) {
        JsonObject mine = seed.getAsJsonObject("config");
        config = mine.getAsJsonObject("appconfig").deepCopy();
        banners = mine.getAsJsonArray("banners").deepCopy();
        Arrays.fill(APK, (byte) 'z');
    }

    static void register(Router r) {
        r.get("appconfig/", req -> Envelope.ok(config));
        r.get("download/zuwo.apk", req -> new Router.Raw(200, "application/vnd.android.package-archive", APK));
        r.get("api/flash/lists", req -> Envelope.ok(list(banners)));
        r.get("api/user/top_recommends", req -> {
            JsonArray users = new JsonArray();
            for (User u : AccountRoutes.USERS.values()) {
                if (u.is_top == 1) {
                    users.add(u == req.user() ? u.json() : u.publicJson());
                }
            }
            return Envelope.ok(list(users));
        });
    }

    private static JsonObject list(JsonArray items) {
        JsonObject page = new JsonObject();
        page.add("list", items);
        return page;
    }
}
