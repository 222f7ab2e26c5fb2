/*
 * Covers VipActivity and ZhidingActivity, which load their prices, record an order through
 * PaymentRoutes and then hand it to Alipay or WeChat Pay. PaidForTests.set decides whether billing
 * reports the payment as done. After a paid order the screen refreshes the user, which writes
 * Hawk's "userMode" key (deleted in setUp), and then closes. For WeChat Pay the screen starts
 * WXPayEntryActivity, and the tests build that activity from the started intent to deliver the
 * answer.
 */
package com.welvitix.zuwo.module.activity;

import static com.welvitix.zuwo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.TestSupport;
import com.welvitix.zuwo.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountRoutes;
import stubserver.PaymentRoutes;
import stubserver.StubServer;
import top.limuyang2.basepaylibrary.PaidForTests;

/** VIP and pin to top against the stand-in server and billing. */
@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TestSupport.login("13800000002", "123456");
        // The refresh after a payment writes it again.
        Hawk.delete("userMode");
    }

    @After
    public void tearDown() {
        // Without this reset, a paid answer set by one test would carry into the next.
        PaidForTests.set(false);
    }

    /** Picks WeChat Pay or Alipay in the pay dialog the screen opened. */
    static void choosePay(int id) {
        // The pay choice is the most recently created dialog. It must still be showing, and the
        // click picks the method by the id of its button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
    }

    /** The texts of a price card: name, price, days. */
    static String card(ViewGroup card) {
        // Every child is read as a TextView and the texts are joined with single spaces. A card
        // with name, price and days becomes, for example, "月度会员 ¥30.00 30天".
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < card.getChildCount(); i++) {
            text.append(((TextView) card.getChildAt(i)).getText()).append(' ');
        }
        return text.toString().trim();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static PaymentRoutes.Order lastOrder() {
        // The newest order is the last one recorded; an empty list makes this throw.
        return PaymentRoutes.ORDERS.get(PaymentRoutes.ORDERS.size() - 1);
    }

    // VipActivity

    @Test
    public void vipShowsThePricesAndAnUnpaidOrderLeavesTheUserAsHeWas() throws Exception {
        VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        // pricelist stays null until the price request answers, so the cards are read only after
        // it is set.
        waitFor(() -> activity.pricelist != null);
        assertEquals("月度会员 ¥30.00 30天", card(activity.vip1));
        assertEquals("年度会员 ¥238.00 365天", card(activity.vip3));
        assertTrue(activity.vip1.isSelected());
        TestSupport.click(activity.findViewById(R.id.vip2));
        assertTrue(activity.vip2.isSelected());
        assertFalse(activity.vip1.isSelected());
        TestSupport.click(activity.findViewById(R.id.rl_vip));
        choosePay(R.id.txt_pay_ali);
        waitFor(() -> "支付不可用".equals(ShadowToast.getTextOfLatestToast()));
        PaymentRoutes.Order order = lastOrder();
        // VIP orders carry type 2. The second card maps to "vip_90", against "vip_30" for the
        // first. Alipay is pay_type 2, where WeChat Pay is 1.
        assertEquals(2, order.type);
        assertEquals("vip_90", order.product_id);
        assertEquals(2, order.pay_type);
        assertFalse(order.paid);
        assertFalse(activity.isFinishing());
        assertEquals(0, AccountRoutes.user(2).is_vip);
    }

    @Test
    public void vipPaidByAlipayRefreshesTheUserAndCloses() throws Exception {
        PaidForTests.set(true);
        VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        waitFor(() -> activity.pricelist != null);
        TestSupport.click(activity.findViewById(R.id.rl_vip));
        choosePay(R.id.txt_pay_ali);
        // Both conditions are needed: closing alone would not show that the user was refreshed
        // after paying.
        waitFor(() -> activity.isFinishing() && Hawk.contains("userMode"));
        assertEquals("vip_30", lastOrder().product_id);
    }

    @Test
    public void vipPaidByWeChatClosesOnTheAnswerWeChatReturns() throws Exception {
        PaidForTests.set(true);
        VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        waitFor(() -> activity.pricelist != null);
        TestSupport.click(activity.findViewById(R.id.rl_vip));
        choosePay(R.id.txt_pay_wx);
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // gets it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent answer = shadowOf(activity).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals(1, lastOrder().pay_type);
        // Building WXPayEntryActivity with that intent delivers WeChat's answer, and the VIP
        // screen closes on it.
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        waitFor(() -> activity.isFinishing() && "支付成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void vipPayBeforeThePricesDoesNothingAndAFailedOrderSaysSo() throws Exception {
        // With the price request failing, pricelist never loads, so choosing a pay method on this
        // screen creates no order.
        StubServer.failing = "api/payment/vip_fee";
        VipActivity bare = Robolectric.buildActivity(VipActivity.class).setup().get();
        TestSupport.settle();
        TestSupport.click(bare.findViewById(R.id.rl_vip));
        choosePay(R.id.txt_pay_ali);
        // The second screen loads its prices but its order request fails; the empty order list
        // also confirms the first screen made none.
        StubServer.failing = "api/payment/create_order";
        VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        waitFor(() -> activity.pricelist != null);
        TestSupport.click(activity.findViewById(R.id.rl_vip));
        choosePay(R.id.txt_pay_wx);
        waitFor(() -> "服务器错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(PaymentRoutes.ORDERS.isEmpty());
    }

    @Test
    public void vipLeavingAsksFirst() throws Exception {
        VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        // Leaving asks for confirmation. The positive button keeps the screen and the negative one
        // closes it, each once the main looper has run the dialog's handling.
        activity.onBack(null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        activity.onBack(null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    // ZhidingActivity

    @Test
    public void zhidingShowsThePackageAndAnUnpaidWeChatOrderStaysOpen() throws Exception {
        ZhidingActivity activity = Robolectric.buildActivity(ZhidingActivity.class).setup().get();
        // product_id is filled when the package loads, so the card and pay button are used only
        // after that.
        waitFor(() -> activity.product_id != null);
        assertEquals("置顶推荐 ¥9.90 7天", card(activity.zhidingV1));
        TestSupport.click(activity.findViewById(R.id.txt_guanzhu));
        choosePay(R.id.txt_pay_wx);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        TestSupport.settle();
        assertFalse(activity.isFinishing());
        PaymentRoutes.Order order = lastOrder();
        // Pin-to-top orders carry type 3 and "top_7". The WeChat answer for an unpaid order leaves
        // the screen open and the user not on top.
        assertEquals(3, order.type);
        assertEquals("top_7", order.product_id);
        assertEquals(1, order.pay_type);
        assertFalse(order.paid);
        assertEquals(0, AccountRoutes.user(2).is_top);
    }

    @Test
    public void zhidingPaidByAlipayRefreshesAndCloses() throws Exception {
        PaidForTests.set(true);
        ZhidingActivity activity = Robolectric.buildActivity(ZhidingActivity.class).setup().get();
        waitFor(() -> activity.product_id != null);
        TestSupport.click(activity.findViewById(R.id.txt_guanzhu));
        choosePay(R.id.txt_pay_ali);
        waitFor(() -> activity.isFinishing() && Hawk.contains("userMode"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }
}
