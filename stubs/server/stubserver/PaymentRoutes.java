/*
 * Part of the stand-in backend server (see StubServer): the fee lists (type 1 certification fee,
 * 2 VIP, 3 pin to top), payment orders and the real-name check. The payment providers are billing
 * services that are not rebuilt: no order is ever told paid here, so every order stays unpaid;
 * only a test may mark one paid (Order.paid), standing in for the provider's notice.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class PaymentRoutes {

    /** An order as created by api/payment/create_order. */
    public static final class Order {
        public String order_no;
        public int app_user_id;
        public int type;
        public String product_id;
        /** 1 WeChat Pay, 2 Alipay. */
        public int pay_type;
        public String amount;
        public boolean paid;
    }

    public static final List<Order> ORDERS = new ArrayList<>();
    /** Real names and ID numbers accepted by api/my/user/authenticate, by app_user_id. */
    public static final Map<Integer, JsonObject> IDENTITIES = new HashMap<>();
    /** The fee item of each type, as vip_fee answers it. */
    private static final Map<Integer, JsonObject> FEES = new HashMap<>();

    private PaymentRoutes() {
    }

    static void reset(JsonObject seed) {
        ORDERS.clear();
        IDENTITIES.clear();
        FEES.clear();
        JsonObject payments = seed.getAsJsonObject("payments");
        FEES.put(1, payments.getAsJsonObject("certification"));
        JsonObject vip = new JsonObject();
        vip.add("price_list", payments.getAsJsonArray("vip"));
        FEES.put(2, vip);
        FEES.put(3, payments.getAsJsonObject("top"));
    }

    static void register(Router r) {
        r.get("api/payment/vip_fee", req -> {
            JsonObject fee = FEES.get(req.intParam("type", 0));
            return fee == null ? Envelope.fail("没有该类费用") : Envelope.ok(fee);
        });

        r.post("api/payment/create_order", Router.login((req, me) -> {
            int type = req.intParam("type", 0);
            JsonObject product = product(type, req.param("product_id"));
            if (product == null) {
                return Envelope.fail("商品不存在");
            }
            int payType = req.intParam("pay_type", 0);
            if (payType != 1 && payType != 2) {
                return Envelope.fail("不支持的支付方式");
            }
            Order order = new Order();
            order.order_no = String.format("ZW%08d", ORDERS.size() + 1);
            order.app_user_id = me.app_user_id;
            order.type = type;
            order.product_id = product.get("product_id").getAsString();
            order.pay_type = payType;
            order.amount = product.get("price").getAsString();
            ORDERS.add(order);
            JsonObject data = new JsonObject();
            if (payType == 2) {
                // The order string is signed with a plain SHA-256 hex of its text and names
                // out_trade_no, total_amount and subject as top-level fields, unlike Alipay's app
                // payment, which puts those inside biz_content and signs with the merchant's RSA
                // key.
                String content = "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no=" + order.order_no
                        + "&total_amount=" + order.amount + "&subject=" + product.get("name").getAsString();
                data.addProperty("order_string", content + "&sign=" + sign(content));
            } else {
                JsonObject wx = new JsonObject();
                wx.addProperty("appid", "wx0000000000000000");
                wx.addProperty("partnerid", "1900000000");
                wx.addProperty("prepayid", "wx" + order.order_no);
                wx.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
                wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                // The sign is a SHA-256 hex of this object's JSON text and no package field is
                // sent, unlike WeChat Pay's app payment parameters, which carry package Sign=WXPay
                // and a signature made with the merchant's key; prepayid is built from the order
                // number rather than issued by WeChat Pay.
                wx.addProperty("sign", sign(wx.toString()));
                data.add("order_data", wx);
            }
            return Envelope.ok("下单成功", data);
        }));

        r.post("api/my/user/authenticate", Router.login((req, me) -> {
            String name = req.param("truename");
            String idNumber = req.param("identify_no");
            if (me.is_authenticated == 1) {
                return Envelope.fail("您已完成实名认证");
            }
            if (name == null || name.trim().isEmpty()) {
                return Envelope.fail("请输入真实姓名");
            }
            if (idNumber == null || !idNumber.matches("\\d{17}[\\dXx]")) {
                return Envelope.fail("身份证号格式不正确");
            }
            if (me.is_vip != 1 && !paidCertification(me.app_user_id)) {
                return Envelope.fail("请先支付认证费用");
            }
            JsonObject identity = new JsonObject();
            identity.addProperty("truename", name.trim());
            identity.addProperty("identify_no", idNumber.toUpperCase());
            IDENTITIES.put(me.app_user_id, identity);
            me.is_authenticated = 1;
            return Envelope.ok("认证成功", null);
        }));
    }

    /** The product of that type with that id, or null. */
    private static JsonObject product(int type, String productId) {
        JsonObject fee = FEES.get(type);
        if (fee == null || productId == null) {
            return null;
        }
        JsonArray list = fee.has("price_list") ? fee.getAsJsonArray("price_list") : new JsonArray();
        if (!fee.has("price_list")) {
            list.add(fee);
        }
        for (JsonElement e : list) {
            if (productId.equals(e.getAsJsonObject().get("product_id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean paidCertification(int appUserId) {
        for (Order order : ORDERS) {
            if (order.app_user_id == appUserId && order.type == 1 && order.paid) {
                return true;
            }
        }
        return false;
    }

    private static String sign(String content) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(content.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
