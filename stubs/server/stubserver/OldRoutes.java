/*
 * Part of the stand-in backend server (see StubServer): the older API of the matchmaking screens,
 * on the users of AccountRoutes, answering with the older keys (UserModel, JifenModel, ...):
 * profile fields (customer/profile/), nearby users, virtual services and their orders (never paid:
 * billing can't be had), matchmaker requests that spend a service card, the ID check, reports,
 * upload tokens, points and their shop, withdrawals. Seeded from seed.json's "old" block.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class OldRoutes {

    private static final int PAGE = 10;
    /** customer/profile/ keys kept beside the account, as sent. */
    private static final String[] PROFILE = {"skills", "height", "address_company", "income", "profession",
            "marital_status", "child_status", "years_to_marry"};

    /** Older profile fields per app_user_id. */
    public static final Map<Integer, JsonObject> PROFILES = new HashMap<>();
    /** Points entries per app_user_id, oldest first: {in_or_out, amount, description, create_at}. */
    public static final Map<Integer, List<JsonObject>> POINTS = new HashMap<>();
    /** Money balance per app_user_id, in yuan. */
    public static final Map<Integer, Double> MONEY = new HashMap<>();
    public static final List<JsonObject> SERVICES = new ArrayList<>();
    public static final List<JsonObject> SKUS = new ArrayList<>();
    /** Orders created, all unpaid: {app_user_id, service_id, price_index, pay, out_trade_no}. */
    public static final List<JsonObject> ORDERS = new ArrayList<>();
    /** Matchmaker requests: {app_user_id, to_customer_id, demand_type}. */
    public static final List<JsonObject> DEMANDS = new ArrayList<>();
    /** Reports: {app_user_id, report_type, detail, images, to_customer_id}. */
    public static final List<JsonObject> REPORTS = new ArrayList<>();
    /** Withdrawals: {app_user_id, alipay_account, amount}. */
    public static final List<JsonObject> WITHDRAWALS = new ArrayList<>();
    /** ID checks passed: {app_user_id, realname, idnumber}. */
    public static final List<JsonObject> IDCARDS = new ArrayList<>();

    private OldRoutes() {
    }

    static void reset(JsonObject seed) {
        PROFILES.clear();
        POINTS.clear();
        MONEY.clear();
        SERVICES.clear();
        SKUS.clear();
        ORDERS.clear();
        DEMANDS.clear();
        REPORTS.clear();
        WITHDRAWALS.clear();
        IDCARDS.clear();
        JsonObject old = seed.getAsJsonObject("old");
        for (JsonElement e : old.getAsJsonArray("services")) {
            SERVICES.add(e.getAsJsonObject());
        }
        for (JsonElement e : old.getAsJsonArray("skus")) {
            SKUS.add(e.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> e : old.getAsJsonObject("points").entrySet()) {
            List<JsonObject> entries = new ArrayList<>();
            for (JsonElement entry : e.getValue().getAsJsonArray()) {
                entries.add(entry.getAsJsonObject());
            }
            POINTS.put(Integer.valueOf(e.getKey()), entries);
        }
        for (Map.Entry<String, JsonElement> e : old.getAsJsonObject("money").entrySet()) {
            MONEY.put(Integer.valueOf(e.getKey()), e.getValue().getAsDouble());
        }
    }

    /** The user with the older profile fields. */
    static JsonObject profile(User u, boolean own) {
        JsonObject o = own ? u.json() : u.publicJson();
        JsonObject extra = PROFILES.get(u.app_user_id);
        if (extra != null) {
            for (Map.Entry<String, JsonElement> e : extra.entrySet()) {
                o.add(e.getKey(), e.getValue());
            }
        }
        return o;
    }

    /** The points balance. */
    public static int points(int appUserId) {
        int total = 0;
        for (JsonObject e : POINTS.getOrDefault(appUserId, new ArrayList<>())) {
            total += e.get("in_or_out").getAsInt() == 1 ? e.get("amount").getAsInt() : -e.get("amount").getAsInt();
        }
        return total;
    }

    static void register(Router r) {
        r.post("customer/profile/", Router.login((req, me) -> {
            boolean changed = false;
            String[][] onAccount = {{"name", "nickname"}, {"intro", "signature"}, {"avatar_url", "avatar"}, {"wechat_id", "wechat"}};
            for (String[] key : onAccount) {
                String value = req.param(key[0]);
                if (value != null) {
                    if (value.trim().isEmpty() && key[0].equals("name")) {
                        return Envelope.fail("昵称不能为空");
                    }
                    User.class.getField(key[1]).set(me, value);
                    changed = true;
                }
            }
            JsonObject extra = PROFILES.computeIfAbsent(me.app_user_id, id -> new JsonObject());
            for (String key : PROFILE) {
                if (req.param(key) != null) {
                    extra.addProperty(key, req.param(key));
                    changed = true;
                }
            }
            if (req.param("images") != null) {
                extra.add("images", JsonParser.parseString(req.param("images")).getAsJsonArray());
                changed = true;
            }
            return changed ? Envelope.ok("修改成功", profile(me, true)) : Envelope.fail("没有要修改的资料");
        }));

        r.get("customer/around/", Router.login((req, me) -> {
            JsonArray users = new JsonArray();
            for (User u : AccountRoutes.USERS.values()) {
                if (u != me) {
                    users.add(profile(u, false));
                }
            }
            return Envelope.ok(page(req, users));
        }));

        r.get("api/virtual-services/", req -> {
            JsonObject out = new JsonObject();
            JsonArray results = new JsonArray();
            SERVICES.forEach(results::add);
            out.add("results", results);
            return Envelope.ok(out);
        });
        r.post("api/virtual-services/{pk}/alipay/", Router.login((req, me) -> order(req, me, "alipay")));
        r.post("api/virtual-services/{pk}/wechatpay/", Router.login((req, me) -> order(req, me, "wechatpay")));

        r.post("api/demands/add_ask/", Router.login((req, me) -> {
            int type = req.intParam("demand_type", 0);
            String to = req.param("to_customer_id");
            if (to == null || AccountRoutes.user(Integer.parseInt(to)) == null) {
                return Envelope.fail("用户不存在");
            }
            if (type == 1 && me.online_card_count > 0) {
                me.online_card_count--;
            } else if (type == 2 && me.offline_card_count > 0) {
                me.offline_card_count--;
            } else {
                return Envelope.fail(type == 1 || type == 2 ? "没有红娘服务卡" : "服务类型不正确");
            }
            JsonObject demand = new JsonObject();
            demand.addProperty("app_user_id", me.app_user_id);
            demand.addProperty("to_customer_id", to);
            demand.addProperty("demand_type", type);
            DEMANDS.add(demand);
            return Envelope.ok("请求成功", demand);
        }));

        r.post("api/idcard/", Router.login((req, me) -> {
            String name = req.param("realname");
            String number = req.param("idnumber");
            if (name == null || name.trim().isEmpty() || number == null || !validIdNumber(number)) {
                return Envelope.fail("姓名或身份证号不正确");
            }
            me.is_authenticated = 1;
            JsonObject check = new JsonObject();
            check.addProperty("app_user_id", me.app_user_id);
            check.addProperty("realname", name);
            check.addProperty("idnumber", number);
            IDCARDS.add(check);
            return Envelope.ok("认证成功", me.json());
        }));

        r.post("feedback/reports/", Router.login((req, me) -> {
            int type = req.intParam("report_type", 0);
            if (type < 1) {
                return Envelope.fail("举报类型不能为空");
            }
            JsonObject report = new JsonObject();
            report.addProperty("app_user_id", me.app_user_id);
            report.addProperty("report_type", type);
            report.addProperty("detail", req.param("detail"));
            report.add("images", JsonParser.parseString(req.param("images") == null ? "[]" : req.param("images")));
            report.addProperty("to_customer_id", req.param("to_customer_id"));
            REPORTS.add(report);
            return Envelope.ok("举报成功", null);
        }));

        r.get("token/", Router.login((req, me) -> {
            JsonObject out = new JsonObject();
            out.addProperty("token", QiniuRoutes.issueToken("images"));
            return Envelope.ok(out);
        }));

        r.get("api/points/", Router.login((req, me) -> {
            JsonArray entries = new JsonArray();
            int left = 0;
            for (JsonObject e : POINTS.getOrDefault(me.app_user_id, new ArrayList<>())) {
                left += e.get("in_or_out").getAsInt() == 1 ? e.get("amount").getAsInt() : -e.get("amount").getAsInt();
                JsonObject entry = e.deepCopy();
                entry.addProperty("total_left", left);
                entries.add(entry);
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = entries.size() - 1; i >= 0; i--) {
                newestFirst.add(entries.get(i));
            }
            return Envelope.ok(page(req, newestFirst));
        }));

        r.get("api/skus/", req -> {
            JsonArray skus = new JsonArray();
            SKUS.forEach(skus::add);
            return Envelope.ok(page(req, skus));
        });

        r.post("api/skus/{pk}/exchage/", Router.login((req, me) -> {
            JsonObject sku = null;
            for (JsonObject s : SKUS) {
                if (s.get("id").getAsString().equals(req.pathParam("pk"))) {
                    sku = s;
                }
            }
            if (sku == null) {
                return Envelope.fail("商品不存在");
            }
            int cost = sku.get("point").getAsInt();
            if (points(me.app_user_id) < cost) {
                return Envelope.fail("积分不足");
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("in_or_out", 2);
            entry.addProperty("amount", cost);
            entry.addProperty("description", "兑换" + sku.get("name").getAsString());
            entry.addProperty("create_at", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            POINTS.computeIfAbsent(me.app_user_id, id -> new ArrayList<>()).add(entry);
            return Envelope.ok("兑换成功", entry);
        }));

        r.post("api/withdraw/", Router.login((req, me) -> {
            String account = req.param("alipay_account");
            double amount;
            try {
                amount = Double.parseDouble(req.param("amount"));
            } catch (RuntimeException e) {
                return Envelope.fail("金额格式不正确");
            }
            if (account == null || account.trim().isEmpty() || amount <= 0) {
                return Envelope.fail("请输入支付宝账号和金额");
            }
            double balance = MONEY.getOrDefault(me.app_user_id, 0.0);
            if (amount > balance) {
                return Envelope.fail("余额不足");
            }
            MONEY.put(me.app_user_id, balance - amount);
            JsonObject withdrawal = new JsonObject();
            withdrawal.addProperty("app_user_id", me.app_user_id);
            withdrawal.addProperty("alipay_account", account);
            withdrawal.addProperty("amount", amount);
            WITHDRAWALS.add(withdrawal);
            return Envelope.ok("提现申请已提交", null);
        }));
    }

    /** A page of the list for ?page=: {results, count, next}, next null on the last page. */
    private static JsonObject page(Request req, JsonArray all) {
        int page = Math.max(1, req.intParam("page", 1));
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(all.size(), page * PAGE); i++) {
            results.add(all.get(i));
        }
        JsonObject out = new JsonObject();
        out.add("results", results);
        out.addProperty("count", all.size());
        out.addProperty("next", page * PAGE < all.size() ? "/" + req.path + "/?page=" + (page + 1) : null);
        return out;
    }

    /** An unpaid order for a price of a virtual service: Alipay's order string or WeChat Pay's parameters. */
    private static Envelope order(Request req, User me, String pay) {
        JsonObject service = null;
        for (JsonObject s : SERVICES) {
            if (s.get("id").getAsString().equals(req.pathParam("pk"))) {
                service = s;
            }
        }
        int index = req.intParam("price_index", 0);
        if (service == null || index < 0 || index >= service.getAsJsonArray("pricelist").size()) {
            return Envelope.fail("服务不存在");
        }
        JsonObject price = service.getAsJsonArray("pricelist").get(index).getAsJsonObject();
        String tradeNo = UUID.randomUUID().toString().replace("-", "");
        JsonObject order = new JsonObject();
        order.addProperty("app_user_id", me.app_user_id);
        order.addProperty("service_id", service.get("id").getAsInt());
        order.addProperty("price_index", index);
        order.addProperty("pay", pay);
        order.addProperty("out_trade_no", tradeNo);
        ORDERS.add(order);
        JsonObject out = new JsonObject();
        if (pay.equals("alipay")) {
            // In this stub the Alipay order string is just three plain fields, with no app_id,
            // method or biz_content and no signature. Alipay's real app-payment order string is
            // built and signed by the merchant's server and holds those fields, so this one only
            // imitates the shape.
            out.addProperty("order_string", "out_trade_no=" + tradeNo + "&subject=" + price.get("name").getAsString()
                    + "&total_amount=" + price.get("price").getAsString());
        } else {
            JsonObject wx = new JsonObject();
            // This stub fills WeChat Pay's app-payment parameters with fixed appid and partnerid
            // values, leaves out the package field, and sets sign to a fixed word. WeChat Pay's
            // real parameters come from a prepay call and carry a signature computed over them
            // with the merchant's key.
            wx.addProperty("appid", "wx-stub");
            wx.addProperty("partnerid", "stub");
            wx.addProperty("prepayid", tradeNo);
            wx.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("sign", "unsigned");
            out.add("order_string", wx);
        }
        return Envelope.ok(out);
    }

    /** An 18-character mainland ID number with its check character. */
    private static boolean validIdNumber(String number) {
        if (!number.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(number.charAt(17));
    }
}
