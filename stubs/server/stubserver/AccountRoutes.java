/*
 * Part of the stand-in backend server (see StubServer): accounts, sessions, SMS codes and the
 * profile endpoints. The SMS code goes to the server's log (standing in for the SMS gateway) and
 * to smsCode(phone).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public final class AccountRoutes {

    static final String SESSION_COOKIE = "sessionid";
    /** Keys that api/my/user/save may change. */
    private static final String[] EDITABLE = {"nickname", "sex", "age", "wechat", "signature", "avatar"};
    private static final Random RANDOM = new Random();

    static final Map<Integer, User> USERS = new LinkedHashMap<>();
    private static final Map<String, Integer> SESSIONS = new HashMap<>();
    private static final Map<String, String> SMS_CODES = new HashMap<>();
    /** Feedback received: {app_user_id, description} each. */
    public static final List<JsonObject> FEEDBACK = new ArrayList<>();

    private AccountRoutes() {
    }

    public static User user(int appUserId) {
        return USERS.get(appUserId);
    }

    public static User byPhone(String phone) {
        for (User u : USERS.values()) {
            if (u.phone != null && u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** The last SMS code sent to the phone and not used yet, or null. */
    public static String smsCode(String phone) {
        return SMS_CODES.get(phone);
    }

    static User sessionUser(String token) {
        Integer id = token == null ? null : SESSIONS.get(token);
        return id == null ? null : USERS.get(id);
    }

    static void reset(JsonObject seed) {
        USERS.clear();
        SESSIONS.clear();
        SMS_CODES.clear();
        FEEDBACK.clear();
        JsonArray users = seed.getAsJsonArray("users");
        for (JsonElement e : users) {
            User u = StubServer.GSON.fromJson(e, User.class);
            USERS.put(u.app_user_id, u);
        }
    }

    static void register(Router r) {
        r.post("customer/login/", req -> {
            User u = byPhone(req.param("account"));
            if (u == null || !u.password.equals(req.param("password"))) {
                return Envelope.fail("账号或密码错误");
            }
            String token = UUID.randomUUID().toString();
            SESSIONS.put(token, u.app_user_id);
            req.setCookie(SESSION_COOKIE, token);
            return Envelope.ok("登录成功", u.json());
        });

        r.get("customer/logout/", req -> {
            String token = req.cookie(SESSION_COOKIE);
            if (token != null) {
                SESSIONS.remove(token);
            }
            req.setCookie(SESSION_COOKIE, null);
            return Envelope.ok("已退出", null);
        });

        r.post("api/passport/send_sms_code", req -> {
            String phone = req.param("phone");
            if (phone == null || !phone.matches("\\d{11}")) {
                return Envelope.fail("手机号格式不正确");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            SMS_CODES.put(phone, code);
            StubServer.log("SMS to " + phone + " (" + req.param("sence") + "): code " + code);
            return Envelope.ok("验证码已发送", null);
        });

        r.post("customer/password/", req -> {
            if (req.param("raw_password") != null || req.param("new_password") != null) {
                return changePassword(req);
            }
            String phone = req.param("account");
            String password = req.param("password");
            User u = byPhone(phone);
            if (u == null) {
                return Envelope.fail("该手机号未注册");
            }
            String code = SMS_CODES.get(phone);
            if (code == null || !code.equals(req.param("code"))) {
                return Envelope.fail("验证码错误");
            }
            if (password == null || password.isEmpty()) {
                return Envelope.fail("密码不能为空");
            }
            SMS_CODES.remove(phone);
            u.password = password;
            return Envelope.ok("密码重置成功", u.json());
        });

        r.get("api/my/user/info", Router.login((req, me) -> Envelope.ok(me.json())));

        r.get("api/user/info", req -> {
            User u = USERS.get(req.intParam("app_user_id", 0));
            if (u == null) {
                return Envelope.fail("用户不存在");
            }
            return Envelope.ok(u == req.user() ? u.json() : PeopleRoutes.viewed(u, req.user()));
        });

        r.post("api/my/user/save", Router.login((req, me) -> {
            JsonObject changed = StubServer.GSON.toJsonTree(me).getAsJsonObject();
            for (String key : EDITABLE) {
                if (req.param(key) != null) {
                    changed.addProperty(key, req.param(key));
                }
            }
            User saved = StubServer.GSON.fromJson(changed, User.class);
            USERS.put(saved.app_user_id, saved);
            return Envelope.ok("保存成功", saved.json());
        }));

        r.post("api/my/user/feedback", Router.login((req, me) -> {
            String description = req.param("description");
            if (description == null || description.trim().isEmpty()) {
                return Envelope.fail("反馈内容不能为空");
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("app_user_id", me.app_user_id);
            entry.addProperty("description", description);
            FEEDBACK.add(entry);
            return Envelope.ok("提交成功", null);
        }));
    }

    private static Envelope changePassword(Request req) {
        User me = req.user();
        if (me == null) {
            return Envelope.notLoggedIn();
        }
        if (!me.password.equals(req.param("raw_password"))) {
            return Envelope.fail("原密码错误");
        }
        String password = req.param("new_password");
        if (password == null || password.isEmpty()) {
            return Envelope.fail("新密码不能为空");
        }
        me.password = password;
        return Envelope.ok("密码修改成功", null);
    }
}
