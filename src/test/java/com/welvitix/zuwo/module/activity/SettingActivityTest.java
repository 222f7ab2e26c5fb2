/*
 * Tests the settings screen and the screens it opens, logged in as user 2 on a freshly reset stub
 * server. open taps a row, takes the intent that the screen started and builds the next activity
 * from it, so each child screen gets the same extras a real tap would give. Password change,
 * feedback, the static pages and logout are covered, with results read from the stub's account
 * store. ExitListener is registered on the default EventBus to capture the exit event that logout
 * posts.
 */
package com.welvitix.zuwo.module.activity;

import static com.welvitix.zuwo.TestSupport.click;
import static com.welvitix.zuwo.TestSupport.freshServer;
import static com.welvitix.zuwo.TestSupport.login;
import static com.welvitix.zuwo.TestSupport.settle;
import static com.welvitix.zuwo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.orhanobut.hawk.Hawk;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.api.api.Api;
import com.welvitix.zuwo.model.UserInfoManager;
import com.welvitix.zuwo.module.model.EventAppExit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountRoutes;

/** The settings screen and the screens it opens: change password, feedback, logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() throws Exception {
        freshServer();
        login("13800000002", "123456");
    }

    private static <T extends Activity> T open(Activity from, int row, Class<T> next) {
        click(from.findViewById(row));
        return Robolectric.buildActivity(next, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void changePasswordWithTheOldOne() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ResetPassSetActivity change = open(setting, R.id.txt_change_password, ResetPassSetActivity.class);
        ((EditText) change.findViewById(R.id.txt_reset_phone)).setText("123456");
        ((EditText) change.findViewById(R.id.txt_reset_password)).setText("abcdef");
        click(change.findViewById(R.id.txt_reset_btn));
        waitFor(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("abcdef", AccountRoutes.user(2).password);
    }

    @Test
    public void changePasswordRules() throws Exception {
        // Built directly, without going through settings, since only its own checks are tested.
        ResetPassSetActivity change = Robolectric.buildActivity(ResetPassSetActivity.class).setup().get();
        click(change.findViewById(R.id.txt_reset_btn));
        assertEquals("原密码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.txt_reset_phone)).setText("wrong1");
        click(change.findViewById(R.id.txt_reset_btn));
        assertEquals("新密码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.txt_reset_password)).setText("abcdef");
        click(change.findViewById(R.id.txt_reset_btn));
        // The server rejects the wrong old password, so the stored password stays the same.
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("123456", AccountRoutes.user(2).password);
    }

    @Test
    public void sendFeedback() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AdviceActivity advice = open(setting, R.id.txt_advice, AdviceActivity.class);
        click(advice.findViewById(R.id.txt_register_btn));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) advice.findViewById(R.id.txt_advice)).setText("希望能按城市筛选");
        click(advice.findViewById(R.id.txt_register_btn));
        waitFor(advice::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The stub records the feedback text together with the sender's user id.
        assertEquals("希望能按城市筛选", AccountRoutes.FEEDBACK.get(0).get("description").getAsString());
        assertEquals(2, AccountRoutes.FEEDBACK.get(0).get("app_user_id").getAsInt());
    }

    @Test
    public void staticPagesOpen() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Each row only needs to open its page and let it set up without throwing.
        open(setting, R.id.txt_agreement, AgreementActivity.class);
        open(setting, R.id.txt_privacy, XieyiActivity.class);
        open(setting, R.id.txt_about, AboutActivity.class);
    }

    public static class ExitListener {
        boolean exit;

        @Subscribe
        public void onExit(EventAppExit event) {
            // Keeps the flag carried by the event so the test can check what logout posted.
            exit = event.isExit;
        }
    }

    @Test
    public void logoutEndsTheSessionAndForgetsTheUser() throws Exception {
        ExitListener listener = new ExitListener();
        // Registered before logout and unregistered in finally, so a failed assertion never leaves
        // the listener on the shared bus for later tests.
        EventBus.getDefault().register(listener);
        try {
            SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
            click(setting.findViewById(R.id.txt_logout));
            waitFor(setting::isFinishing);
            assertTrue(listener.exit);
            assertFalse(UserInfoManager.getInstance().isUserLogin());
            // Logout also removes the stored user model from Hawk.
            assertFalse(Hawk.contains("userModel"));
            // The server's user-info call now answers "未登录", which shows the session ended on the
            // server too.
            assertEquals("未登录", Api.getInstance().getUseInfoZw().blockingFirst().getMsg());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }
}
