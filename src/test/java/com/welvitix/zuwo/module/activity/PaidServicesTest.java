/*
 * Tests YueHuiActivity, which asks for a matchmaker for the user in its "id" extra, and the
 * service packages of RenzhenShareActivity. With paidUsers seeded, user 1 holds cards and a
 * request uses one up. User 2 holds none, so the pay button opens a payment choice popup that
 * records an order in OldRoutes.ORDERS. Orders stay unpaid, and the tests check that no demand and
 * no VIP status follows.
 */
package com.welvitix.zuwo.module.activity;

import static com.welvitix.zuwo.TestSupport.click;
import static com.welvitix.zuwo.TestSupport.freshServer;
import static com.welvitix.zuwo.TestSupport.login;
import static com.welvitix.zuwo.TestSupport.paidUsers;
import static com.welvitix.zuwo.TestSupport.settle;
import static com.welvitix.zuwo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welvitix.zuwo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountRoutes;
import stubserver.OldRoutes;
import stubserver.StubServer;

/** The matchmaker service cards and the service package; billing answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PaidServicesTest {

    @Before
    public void setUp() throws Exception {
        freshServer();
    }

    private static YueHuiActivity matchmaker(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YueHuiActivity.class).putExtra("id", userId);
        return Robolectric.buildActivity(YueHuiActivity.class, intent).setup().get();
    }

    private static String cards(YueHuiActivity screen) {
        return ((TextView) screen.findViewById(R.id.txt_cart_number)).getText().toString();
    }

    private static PopupWindow payChoice() {
        // The popup is taken from the application's shadow as the most recently shown one, so it
        // must be read right after the click that opens it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void askForAMatchmakerWithACard() throws Exception {
        paidUsers();
        login("13800000001", "123456");
        YueHuiActivity screen = matchmaker("2");
        // The counts come from the seed data for the logged-in user: 3 online cards and 1 offline.
        assertEquals("线上红娘服务卡3张，线下红娘服务卡1张", cards(screen));
        // Failing only the request route makes the first tap show the server error. Clearing it
        // lets the second tap succeed, after which the online count drops from 3 to 2.
        StubServer.failing = "api/demands/add_ask";
        click(screen.findViewById(R.id.txt_pay));
        waitFor(() -> "服务器错误".equals(ShadowToast.getTextOfLatestToast()));
        StubServer.failing = null;
        click(screen.findViewById(R.id.txt_pay));
        waitFor(() -> "请求成功，稍后客服联系你".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> cards(screen).startsWith("线上红娘服务卡2张"));
        JsonObject demand = OldRoutes.DEMANDS.get(0);
        assertEquals("2", demand.get("to_customer_id").getAsString());
        // The request names user 2, as passed in the screen's "id" extra, and carries demand_type
        // 1.
        assertEquals(1, demand.get("demand_type").getAsInt());
    }

    @Test
    public void theChosenServiceAloneShowsAsSelected() throws Exception {
        login("13800000002", "123456");
        YueHuiActivity screen = matchmaker("1");
        click(screen.findViewById(R.id.iv_outline));
        // getCreatedFromResId tells which drawable resource each ImageView was given, which pins
        // down the selected service.
        assertEquals(R.drawable.normal_online, shadowOf(screen.ivOnline.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.select_outline, shadowOf(screen.ivOutline.getDrawable()).getCreatedFromResId());
        click(screen.findViewById(R.id.iv_online));
        assertEquals(R.drawable.select_online, shadowOf(screen.ivOnline.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.normal_outline, shadowOf(screen.ivOutline.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void withoutACardTheUserBuysOneFirst() throws Exception {
        login("13800000002", "123456");
        YueHuiActivity screen = matchmaker("1");
        // Waiting for the zero counts makes sure the card data has loaded before pay is tapped, so
        // the screen takes the buying path.
        waitFor(() -> cards(screen).equals("线上红娘服务卡0张，线下红娘服务卡0张"));
        click(screen.findViewById(R.id.iv_outline));
        click(screen.findViewById(R.id.txt_pay));
        click(payChoice().getContentView().findViewById(R.id.txt_pay_ali));
        waitFor(() -> OldRoutes.ORDERS.size() == 1);
        JsonObject order = OldRoutes.ORDERS.get(0);
        // The offline service is bought as service_id 4 and the online one as service_id 3, each
        // with the pay method of the popup button chosen.
        assertEquals(4, order.get("service_id").getAsInt());
        assertEquals("alipay", order.get("pay").getAsString());
        click(screen.findViewById(R.id.iv_online));
        click(screen.findViewById(R.id.txt_pay));
        click(payChoice().getContentView().findViewById(R.id.txt_pay_wx));
        waitFor(() -> OldRoutes.ORDERS.size() == 2);
        assertEquals(3, OldRoutes.ORDERS.get(1).get("service_id").getAsInt());
        assertEquals("wechatpay", OldRoutes.ORDERS.get(1).get("pay").getAsString());
        // Pending work runs out before checking that the unpaid orders sent no request and left
        // the screen open.
        settle();
        // unpaid: no request goes out and the screen stays
        assertTrue(OldRoutes.DEMANDS.isEmpty());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void buyAServicePackage() throws Exception {
        login("13800000002", "123456");
        RenzhenShareActivity screen = Robolectric.buildActivity(RenzhenShareActivity.class).setup().get();
        // The second child of the third package card holds its price; waiting for it makes sure
        // prices loaded before the card is chosen.
        waitFor(() -> ((TextView) ((android.view.ViewGroup) screen.findViewById(R.id.zhiding_v3)).getChildAt(1)).getText().toString().equals("¥69.90"));
        click(screen.findViewById(R.id.zhiding_v3));
        click(screen.findViewById(R.id.rl_guanzhu));
        click(payChoice().getContentView().findViewById(R.id.txt_pay_wx));
        waitFor(() -> OldRoutes.ORDERS.size() == 1);
        JsonObject order = OldRoutes.ORDERS.get(0);
        assertEquals(2, order.get("service_id").getAsInt());
        // The third card gives price_index 2, and the unpaid order leaves user 2 without VIP
        // status.
        assertEquals(2, order.get("price_index").getAsInt());
        settle();
        assertFalse(screen.isFinishing());
        assertEquals(0, AccountRoutes.user(2).is_vip);
    }
}
