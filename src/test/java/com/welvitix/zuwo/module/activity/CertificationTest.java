/*
 * Tests the certification-fee screen and the real-name check against the stubserver routes and the
 * billing flag PaidForTests. setUp resets the server and logs in user 2 on every test. The payment
 * tests pick a method with PaymentsTest.choosePay and read the created order with lastOrder.
 * PaidForTests decides whether a chosen payment succeeds, and tearDown clears it afterwards. The
 * real-name check also asks the server, so a paid flag alone does not pass it.
 */
package com.welvitix.zuwo.module.activity;

import static com.welvitix.zuwo.TestSupport.waitFor;
import static com.welvitix.zuwo.module.activity.PaymentsTest.choosePay;
import static com.welvitix.zuwo.module.activity.PaymentsTest.lastOrder;
import static com.welvitix.zuwo.module.activity.PaymentsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountRoutes;
import stubserver.PaymentRoutes;
import top.limuyang2.basepaylibrary.PaidForTests;

/** The certification fee and the real-name check against the stand-in server and billing, as 小雨 (neither VIP nor certified). */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    @Before
    public void setUp() throws Exception {
        // The server is reset before login, so the login works on fresh account data.
        TestSupport.freshServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TestSupport.login("13800000002", "123456");
    }

    @After
    public void tearDown() {
        // PaidForTests is set through a static setter, so without this reset a paid test would
        // carry over into later tests in the same run.
        PaidForTests.set(false);
    }

    static Intent fromLogin(Class<?> screen) {
        // Adds fromLogin=true. The paid flow passes this extra on to the real-name screen, as the
        // second test checks.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("fromLogin", true);
    }

    static void submitIdentity(RenzhengActivity activity, String name, String idNumber) {
        ((EditText) activity.findViewById(R.id.txt_name)).setText(name);
        ((EditText) activity.findViewById(R.id.txt_card)).setText(idNumber);
        // Fills both fields, then presses submit. Validation happens inside the activity, so
        // callers wait on a toast or on the screen finishing.
        TestSupport.click(activity.findViewById(R.id.txt_login_btn));
    }

    @Test
    public void renZhengSettingShowsTheFeeExplainsItAndAnUnpaidOrderStays() throws Exception {
        RenZhengSettingActivity activity = Robolectric.buildActivity(RenZhengSettingActivity.class, fromLogin(RenZhengSettingActivity.class)).setup().get();
        // The fee arrives from the server asynchronously, so the test waits for 19.90 before
        // acting.
        waitFor(() -> "19.90".equals(text(activity, R.id.txt_fee)));
        activity.findViewById(R.id.txt_why_pay).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_why).getVisibility());
        // Tapping the page background hides the explanation panel again.
        activity.findViewById(R.id.parent_layout).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_why).getVisibility());
        TestSupport.click(activity.findViewById(R.id.txt_renzhen));
        // With PaidForTests false, the chosen Alipay payment fails with a toast.
        choosePay(R.id.txt_pay_ali);
        waitFor(() -> "支付不可用".equals(ShadowToast.getTextOfLatestToast()));
        // The server still records an order for product cert_1 even though payment failed.
        assertEquals("cert_1", lastOrder().product_id);
        assertFalse(activity.isFinishing());
        // An unpaid order leads nowhere: the screen stays open and starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void renZhengSettingPaidGoesOnToTheRealNameCheckWhichWantsTheFeeOnTheServer() throws Exception {
        PaidForTests.set(true);
        RenZhengSettingActivity activity = Robolectric.buildActivity(RenZhengSettingActivity.class, fromLogin(RenZhengSettingActivity.class)).setup().get();
        waitFor(() -> "19.90".equals(text(activity, R.id.txt_fee)));
        TestSupport.click(activity.findViewById(R.id.txt_renzhen));
        choosePay(R.id.txt_pay_ali);
        // peek leaves the started intent in place for getNextStartedActivity on the next line.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RenzhengActivity.class.getName(), next.getComponent().getClassName());
        // The fromLogin extra from the opening intent is carried forward.
        assertTrue(next.getBooleanExtra("fromLogin", false));
        assertTrue(activity.isFinishing());

        RenzhengActivity check = Robolectric.buildActivity(RenzhengActivity.class, next).setup().get();
        submitIdentity(check, "王小雨", "11010519950101002X");
        // billing told the app, never the server: the order stays unpaid there
        waitFor(() -> "请先支付认证费用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(check.isFinishing());
        lastOrder().paid = true; // the provider's notice, which no stand-in sends
        submitIdentity(check, "王小雨", "11010519950101002X");
        // With the order now marked paid, the same submit succeeds and finishes the check screen.
        waitFor(() -> check.isFinishing());
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        // On the server, user 2 is flagged authenticated and the submitted name is stored under
        // their id.
        assertEquals(1, AccountRoutes.user(2).is_authenticated);
        assertEquals("王小雨", PaymentRoutes.IDENTITIES.get(2).get("truename").getAsString());
    }

    @Test
    public void renZhengSettingPaidByWeChatGoesOnWhenWeChatAnswers() throws Exception {
        PaidForTests.set(true);
        // Built without fromLogin; the WeChat path is checked here only for moving on.
        RenZhengSettingActivity activity = Robolectric.buildActivity(RenZhengSettingActivity.class).setup().get();
        waitFor(() -> "19.90".equals(text(activity, R.id.txt_fee)));
        TestSupport.click(activity.findViewById(R.id.txt_renzhen));
        choosePay(R.id.txt_pay_wx);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The intent the fee screen started is fed to WXPayEntryActivity. Its answer, paid per
        // PaidForTests, lets the fee screen move on to the real-name check.
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        waitFor(() -> activity.isFinishing());
        assertEquals(RenzhengActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void renZhengSettingBackLeadsToGuestBrowsing() throws Exception {
        RenZhengSettingActivity activity = Robolectric.buildActivity(RenZhengSettingActivity.class).setup().get();
        // onBack is called directly with a null view.
        activity.onBack(null);
        assertEquals(GuangGuangActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void renzhengRejectsABlankNameAndABadIdNumberAndTakesAVipWithoutFee() throws Exception {
        RenzhengActivity activity = Robolectric.buildActivity(RenzhengActivity.class, fromLogin(RenzhengActivity.class)).setup().get();
        // A whitespace-only name counts as blank.
        submitIdentity(activity, " ", "11010519950101002X");
        waitFor(() -> "请输入真实姓名".equals(ShadowToast.getTextOfLatestToast()));
        // A 10-character ID number fails the format check, while the 18-character one used
        // elsewhere passes.
        submitIdentity(activity, "王小雨", "1101051995");
        waitFor(() -> "身份证号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // Making user 2 a VIP on the server lets the same submit succeed with no fee order.
        AccountRoutes.user(2).is_vip = 1;
        submitIdentity(activity, "王小雨", "11010519950101002X");
        waitFor(() -> activity.isFinishing());
        assertEquals(1, AccountRoutes.user(2).is_authenticated);
    }
}
