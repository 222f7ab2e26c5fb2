/*
 * Exercises the home screen under Robolectric, each test on a freshly reset stub server. The two
 * helpers are used everywhere: home() builds the activity through resume, and screenOf polls until
 * the activity starts another screen and returns that screen's class. Where home sends the user
 * depends on account state. With no session it goes to login. Without payment it goes to the
 * certification fee, or to certification once the account is a VIP. A paid user stays on home. The
 * other tests cover the tab fragments, leaving with two back presses, publishing, logout through
 * settings, and the daily chat quota and update offer from the app config.
 */
package com.welvitix.zuwo.module.activity;

import static com.welvitix.zuwo.TestSupport.click;
import static com.welvitix.zuwo.TestSupport.freshServer;
import static com.welvitix.zuwo.TestSupport.login;
import static com.welvitix.zuwo.TestSupport.nextScreen;
import static com.welvitix.zuwo.TestSupport.paidUsers;
import static com.welvitix.zuwo.TestSupport.settle;
import static com.welvitix.zuwo.TestSupport.shownText;
import static com.welvitix.zuwo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.api.model.UserMode;
import com.welvitix.zuwo.model.UserInfoManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountRoutes;
import stubserver.ConfigRoutes;

/** The home screen: my profile on start, its tabs, leaving, logout and the update check. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() throws Exception {
        freshServer();
    }

    /**
     * Each call builds a new HomeActivity, so its start-up requests run again against the current
     * server state.
     */
    static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** The class of the next screen the activity starts. */
    static String screenOf(Activity activity) throws Exception {
        // A one-slot array lets the lambda store the intent it found, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // Polls because home decides where to go only after its server replies; the assignment
        // inside the condition keeps the intent that ended the wait.
        waitFor(() -> (next[0] = nextScreen(activity)) != null);
        return next[0].getComponent().getClassName();
    }

    @Test
    public void startCachesMyProfileAndAsksForTheLocation() throws Exception {
        // Paid users are the only case that stays on home, which the null check at the end depends
        // on.
        paidUsers();
        login("13800000001", "123456");
        // The cached profile is removed so the wait below can only pass once home stores it again
        // from the server.
        Hawk.delete("userModel");
        HomeActivity home = home();
        waitFor(() -> Hawk.contains("userModel") && Hawk.contains("userInfo"));
        assertEquals("小林", ((UserMode) Hawk.get("userModel")).getNickname());
        assertTrue(Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // certified: stays here
        settle();
        // settle() first lets any pending redirect fire, so a null here means no next screen was
        // started at all.
        assertNull(nextScreen(home));
    }

    @Test
    public void uncertifiedUsersAreSentToCertification() throws Exception {
        login("13800000002", "123456");
        // An unpaid, non-VIP account is sent to the certification fee screen.
        assertEquals(RenZhengSettingActivity.class.getName(), screenOf(home()));
        // Setting is_vip on the stub account changes the outcome for the next home instance only,
        // and it goes to certification instead.
        AccountRoutes.user(2).is_vip = 1;
        assertEquals(RenzhengActivity.class.getName(), screenOf(home()));
    }

    @Test
    public void withoutASessionTheLoginOpens() throws Exception {
        assertEquals(LoginPassWordActivity.class.getName(), screenOf(home()));
    }

    @Test
    public void tabsSwitchAndBackTwiceLeaves() throws Exception {
        login("13800000001", "123456");
        HomeActivity home = home();
        View screen = home.getWindow().getDecorView();
        click(home.findViewById(R.id.ll_home));
        waitFor(() -> shownText(screen).contains("小雨") && shownText(screen).contains("阿杰"));
        // The find tab's journeys must not be on screen yet, so their later appearance proves the
        // find tab loaded them.
        assertFalse(shownText(screen).contains("国庆拉萨徒步"));
        click(home.findViewById(R.id.ll_setting));
        waitFor(() -> shownText(screen).contains("小林") && shownText(screen).contains("喜欢自驾游"));
        click(home.findViewById(R.id.ll_message));
        settle();
        // Switching tabs shows one fragment and hides the others rather than replacing them, so
        // all three stay attached.
        assertTrue(home.imFragment.isVisible() && home.settingFragment.isHidden() && home.chatFragment.isHidden());
        click(home.findViewById(R.id.ll_find));
        waitFor(() -> shownText(screen).contains("国庆拉萨徒步"));

        // The first back press only warns with a toast and keeps the activity open; the second,
        // sent straight after, finishes it.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void publishInTheTabBarOpensThePublishScreen() throws Exception {
        login("13800000001", "123456");
        HomeActivity home = home();
        ArrayList<View> publish = new ArrayList<>();
        ((View) home.findViewById(R.id.ll_find).getParent()).findViewsWithText(publish, "发布", View.FIND_VIEWS_WITH_TEXT);
        click(publish.get(0));
        assertEquals(FindAddWeiboActivity.class.getName(), screenOf(home));
    }

    @Test
    public void logoutInSettingsReturnsToTheLoginAndLeavesTheChat() throws Exception {
        // MessagesTest's helper logs in and signs the chat account in as well, so the effect of
        // logout on the chat can be checked.
        HomeActivity home = MessagesTest.home("13800000001", "123456", "zuwo_1");
        click(home.findViewById(R.id.ll_setting));
        settle();
        // The settings entry lives in the setting fragment's own view, which exists only after the
        // tab switch has settled.
        click(home.settingFragment.getView().findViewById(R.id.rl_setting));
        Intent intent = nextScreen(home);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        click(setting.findViewById(R.id.txt_logout));
        // Logout runs through the settings screen but must finish home, which the wait observes.
        waitFor(home::isFinishing);
        assertEquals(LoginPassWordActivity.class.getName(), nextScreen(home).getComponent().getClassName());
        assertFalse(UserInfoManager.getInstance().isUserLogin());
        // After logout there is no current chat user left.
        assertNull(MessagesTest.imUser());
    }

    @Test
    public void appConfigKeepsTheQuotaAndOffersOnlyANewerVersion() throws Exception {
        login("13800000001", "123456");
        home();
        // The quota is cached under "chat_number" followed by today's date in yyyy-MM-dd form, so
        // it counts only for the current day.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        waitFor(() -> Hawk.contains("chat_number" + today));
        assertEquals(10, (int) Hawk.get("chat_number" + today));
        settle();
        // The default config offers no update, so there is no dialog yet.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Raising the served version to 1.1 makes the next home instance offer an update titled
        // with that version.
        ConfigRoutes.config.addProperty("version", "1.1");
        HomeActivity home = home();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("V1.1版本更新", shadowOf(offer).getTitle().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] next = new Intent[1];
        // This account is unpaid, so home also starts the certification fee screen; the loop skips
        // such intents until the ACTION_VIEW install intent appears.
        waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(next[0].getAction()));
        Intent install = next[0];
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Accepting the offer downloads the package into files/apk under a name that carries the
        // version, and the file must be 64 × 1024 = 65536 bytes.
        assertEquals(64 * 1024, new java.io.File(home.getFilesDir(), "apk/zuwo_1.1.apk").length());
    }
}
