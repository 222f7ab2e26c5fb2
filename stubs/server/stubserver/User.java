/*
 * Part of the stand-in backend server (see StubServer): a user account as seeded from seed.json.
 * Field names are the JSON keys of the app's UserMode; json() adds the old UserModel keys.
 */
package stubserver;

import com.google.gson.JsonObject;

public final class User {

    public int app_user_id;
    public String phone;
    public String password;
    public String nickname;
    /** "male", "female" or "unknow". */
    public String sex;
    /** Birth-year bucket (1970, 1975, ...), 0 when unset. */
    public int age;
    public String avatar;
    public String wechat;
    public String signature;
    public String im_id;
    public int is_vip;
    public int is_authenticated;
    public int is_top;
    public boolean multi_privilege;
    public String online_status;
    public boolean im_status;
    public String service_vip_expired_at;
    public int online_card_count;
    public int offline_card_count;

    /** The user as its owner sees it, with the keys of both UserMode and UserModel; no password. */
    public JsonObject json() {
        JsonObject o = StubServer.GSON.toJsonTree(this).getAsJsonObject();
        o.remove("password");
        o.addProperty("id", String.valueOf(app_user_id));
        o.addProperty("name", nickname);
        o.addProperty("avatar_url", avatar);
        o.addProperty("intro", signature);
        o.addProperty("gender", "male".equals(sex) ? 1 : "female".equals(sex) ? 2 : 0);
        o.addProperty("is_idcard_verified", is_authenticated == 1);
        PeopleRoutes.addCounts(this, o);
        return o;
    }

    /** The user as others see it: without phone and WeChat id. */
    public JsonObject publicJson() {
        JsonObject o = json();
        o.remove("phone");
        o.remove("wechat");
        return o;
    }
}
