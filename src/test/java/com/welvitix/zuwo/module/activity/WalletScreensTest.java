/*
 * Drives the points shop, its ledger and the withdrawal page through Robolectric against a stub
 * server that each test resets and then logs into with one test account, whose server-side records
 * OldRoutes keys as 1. Screens load asynchronously, so tests poll with waitFor until a toast, text
 * or list size appears. They then check the server side through OldRoutes balances and withdrawal
 * records, not only what the screen shows. list digs the RecyclerView out of the pull-to-refresh
 * wrapper, and text reads a TextView's current string.
 */
package com.welvitix.zuwo.module.activity;

import static com.welvitix.zuwo.TestSupport.click;
import static com.welvitix.zuwo.TestSupport.freshServer;
import static com.welvitix.zuwo.TestSupport.login;
import static com.welvitix.zuwo.TestSupport.settle;
import static com.welvitix.zuwo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.ui.pulltorefresh.PulltoRefreshRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.OldRoutes;
import stubserver.StubServer;

/** The points shop and its history, withdrawal, and the recharge / withdraw pages. */
@RunWith(RobolectricTestRunner.class)
public class WalletScreensTest {

    @Before
    public void setUp() throws Exception {
        // Resets the stub server first so balances and withdrawals from an earlier test don't
        // carry over into this one.
        freshServer();
        login("13800000001", "123456");
    }

    /**
     * Scans direct children by index and returns the first RecyclerView; the wrapper must hold
     * one, since the loop has no other exit.
     */
    static RecyclerView list(PulltoRefreshRecyclerView view) {
        for (int i = 0; ; i++) {
            if (view.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) view.getChildAt(i);
            }
        }
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pointsShopShowsBalanceAndExchangesAfterConfirming() throws Exception {
        JifengActivity shop = Robolectric.buildActivity(JifengActivity.class).setup().get();
        RecyclerView grid = list(shop.findViewById(R.id.list_friend));
        // Waits for both the balance text and at least four adapter items, so the grid is filled
        // before it is laid out below.
        waitFor(() -> "120".equals(text(shop, R.id.txt_jifen)) && grid.getAdapter().getItemCount() >= 4);
        assertEquals("小林", text(shop, R.id.txt_usernmae));
        // A RecyclerView only creates view holders once measured and laid out; without these two
        // calls findViewHolderForAdapterPosition would return null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        click(grid.findViewHolderForAdapterPosition(2).itemView); // after the header: 咖啡券, 30 points
        // Clicking an item only opens a confirmation dialog; the exchange request is sent from its
        // positive button.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否兑换商品？", shadowOf(confirm).getMessage().toString());
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> "申请成功， 稍后客服会联系你".equals(ShadowToast.getTextOfLatestToast()));
        // The server balance drops from 120 to 90, less the item's 30 points.
        assertEquals(90, OldRoutes.points(1));
    }

    @Test
    public void exchangeBeyondTheBalanceLeavesThePoints() throws Exception {
        JifengActivity shop = Robolectric.buildActivity(JifengActivity.class).setup().get();
        // The shop's item list must be loaded before an exchange is requested by item id.
        waitFor(() -> shop.list.size() == 3);
        shop.requestOrderData("3"); // 鲜花一束, 500 points
        // settle drains pending work instead of waiting for a toast; the 500-point item exceeds
        // the 120 balance, so the server leaves the points at 120.
        settle();
        assertEquals(120, OldRoutes.points(1));
    }

    @Test
    public void pointsShopThatCannotLoadSaysSo() throws Exception {
        // Sets StubServer.failing to "api/" so the shop's load fails; the test then expects the
        // error toast.
        StubServer.failing = "api/";
        Robolectric.buildActivity(JifengActivity.class).setup();
        waitFor(() -> "服务器错误".equals(ShadowToast.getTextOfLatestToast()));
        // The most recent dialog must be dismissed after the failure, not left showing.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void historyButtonOpensThePointsLedger() throws Exception {
        JifengActivity shop = Robolectric.buildActivity(JifengActivity.class).setup().get();
        click(shop.findViewById(R.id.ic_order_detail));
        // Robolectric records the started intent instead of launching it; the ledger is then built
        // from that same intent, as the real launch would do.
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(JIfenHistoryActivity.class.getName(), next.getComponent().getClassName());
        JIfenHistoryActivity history = Robolectric.buildActivity(JIfenHistoryActivity.class, next).setup().get();
        RecyclerView rows = list(history.findViewById(R.id.list_jifen));
        waitFor(() -> history.list.size() == 2);
        // Laid out like the shop grid so that row 0's holder exists.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        TextView first = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_desc);
        TextView amount = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_amount);
        assertEquals("每日签到", first.getText().toString());
        assertEquals("+20", amount.getText().toString());
    }

    @Test
    public void withdrawToAlipay() throws Exception {
        TixianActivity tixian = Robolectric.buildActivity(TixianActivity.class).setup().get();
        ((EditText) tixian.findViewById(R.id.txt_zhifubao)).setText("lin@alipay.example");
        ((EditText) tixian.findViewById(R.id.txt_money)).setText("50");
        click(tixian.findViewById(R.id.rl_tixiaxn));
        waitFor(() -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(tixian.isFinishing());
        // The account starts at 88, as withdrawRules shows, and a withdrawal of 50 leaves 38.
        assertEquals(38.0, OldRoutes.MONEY.get(1), 0.001);
        // The entered account is stored under alipay_account in the first withdrawal record.
        assertEquals("lin@alipay.example", OldRoutes.WITHDRAWALS.get(0).get("alipay_account").getAsString());
    }

    @Test
    public void withdrawRules() throws Exception {
        TixianActivity tixian = Robolectric.buildActivity(TixianActivity.class).setup().get();
        // Each click checks one rule in order, empty account first and then empty amount; these
        // toasts appear synchronously, so no waitFor is needed.
        click(tixian.findViewById(R.id.rl_tixiaxn));
        assertEquals("请输入支付宝", ShadowToast.getTextOfLatestToast());
        ((EditText) tixian.findViewById(R.id.txt_zhifubao)).setText("lin@alipay.example");
        click(tixian.findViewById(R.id.rl_tixiaxn));
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        ((EditText) tixian.findViewById(R.id.txt_money)).setText("100");
        click(tixian.findViewById(R.id.rl_tixiaxn));
        // 100 exceeds the 88 balance; this refusal arrives asynchronously, hence waitFor, and
        // neither the balance nor the withdrawal list changes.
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(88.0, OldRoutes.MONEY.get(1), 0.001);
        assertTrue(OldRoutes.WITHDRAWALS.isEmpty());
    }
}
