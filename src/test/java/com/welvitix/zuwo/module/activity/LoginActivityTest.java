/*
 * Tests the launcher, the password login and guest browsing under Robolectric against a reset stub
 * server. The helpers chain screens. passwordLogin goes from the launcher to the login form, logIn
 * fills in and submits the form, and next checks the class of the started intent and builds that
 * screen. A success stores the user and reaches the feed. A wrong password and invalid fields
 * leave the form open and start nothing. The forgot-password link and guest entry each open their
 * own screen.
 */
package com.welvitix.zuwo.module.activity;

import static com.welvitix.zuwo.TestSupport.click;
import static com.welvitix.zuwo.TestSupport.freshServer;
import static com.welvitix.zuwo.TestSupport.settle;
import static com.welvitix.zuwo.TestSupport.shownText;
import static com.welvitix.zuwo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.orhanobut.hawk.Hawk;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.api.model.UserMode;
import com.welvitix.zuwo.model.UserInfoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The launcher, the password login and guest browsing. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        freshServer();
        // Robolectric's MediaPlayer plays only what it is told of: the launcher's video, one second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Asserts the started screen's class before building it, so a wrong redirect fails here rather
     * than as a cast or lookup error.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Each call takes the next queued intent, so consecutive calls see the screens in the
        // order they were started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static LoginPassWordActivity passwordLogin() {
        LoginActivity launcher = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(launcher.findViewById(R.id.txt_login));
        // Choosing the password login closes the launcher, unlike guest browsing below.
        assertTrue(launcher.isFinishing());
        return next(launcher, LoginPassWordActivity.class);
    }

    /**
     * The form's text is set directly and submitted, so validation and the request run as for a
     * real user.
     */
    static void logIn(LoginPassWordActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.txt_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.txt_login_password)).setText(password);
        click(login.findViewById(R.id.txt_login_btn));
    }

    @Test
    public void loginKeepsTheUserAndReachesTheFeed() throws Exception {
        LoginPassWordActivity login = passwordLogin();
        logIn(login, "13800000001", "123456");
        // Success is seen as the login screen finishing, since the request completes
        // asynchronously.
        waitFor(login::isFinishing);
        // The logged-in account is stored under USER_CACHE, and its app_user_id is 1 for the first
        // seeded account.
        assertEquals(1, ((UserMode) Hawk.get(UserInfoManager.USER_CACHE)).getApp_user_id());
        HomeActivity home = next(login, HomeActivity.class);
        // the feed opens on 最新, the server's newest journey first
        waitFor(() -> shownText(home.getWindow().getDecorView()).contains("#2030-10-01 重庆-拉萨#\n国庆拉萨徒步"));
        // a seeded user has paid for nothing: the certification fee comes next
        assertEquals(RenZhengSettingActivity.class.getName(), HomeActivityTest.screenOf(home));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        LoginPassWordActivity login = passwordLogin();
        logIn(login, "13800000001", "654321");
        // The toast carries the server's error message rather than a local text.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A rejected login leaves nothing cached, so the app still counts no user as logged in.
        assertFalse(UserInfoManager.getInstance().isUserLogin());
    }

    @Test
    public void emptyOrShortFieldsAreRefused() throws Exception {
        LoginPassWordActivity login = passwordLogin();
        // The three calls share one form; each settle() lets the refusal toast post before it is
        // read.
        logIn(login, "", "123456");
        settle();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // A ten-digit phone is one digit short of the eleven expected, so it fails the format
        // check rather than the empty check.
        logIn(login, "1380000000", "123456");
        settle();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        logIn(login, "13800000001", "");
        settle();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // None of the refused submissions started a screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordOpensTheReset() {
        LoginPassWordActivity login = passwordLogin();
        click(login.findViewById(R.id.txt_forget));
        // next() asserts the reset screen was started and builds it.
        next(login, ResetPasswordActivity.class);
    }

    @Test
    public void guestBrowsesThePreview() throws Exception {
        LoginActivity launcher = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(launcher.findViewById(R.id.txt_login_guang));
        // The launcher stays open while the guest screen runs on top of it.
        assertFalse(launcher.isFinishing());
        GuangGuangActivity guest = next(launcher, GuangGuangActivity.class);
        // The guest preview loads the same journeys as the feed, here found by a known title.
        waitFor(() -> shownText(guest.getWindow().getDecorView()).contains("国庆拉萨徒步"));
    }
}
