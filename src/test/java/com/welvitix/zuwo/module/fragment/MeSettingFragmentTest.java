/*
 * Opens the me tab of HomeActivity against a fresh stub server and checks its profile header,
 * counts, journey list and the screens its links start. me builds the home activity, switches tabs
 * by clicking the setting entry and finds MeSettingFragment among the attached fragments. opened
 * clicks a view and asserts the class of the next screen taken from home, so me must run first.
 * Each test logs in itself, except the one that checks behaviour with no session.
 */
package com.welvitix.zuwo.module.fragment;

import static com.welvitix.zuwo.TestSupport.click;
import static com.welvitix.zuwo.TestSupport.freshServer;
import static com.welvitix.zuwo.TestSupport.login;
import static com.welvitix.zuwo.TestSupport.nextScreen;
import static com.welvitix.zuwo.TestSupport.paidUsers;
import static com.welvitix.zuwo.TestSupport.shownText;
import static com.welvitix.zuwo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.api.api.Api;
import com.welvitix.zuwo.api.model.UserMode;
import com.welvitix.zuwo.module.Screens;
import com.welvitix.zuwo.module.activity.BaomingListActivity;
import com.welvitix.zuwo.module.activity.BlackPersonActivity;
import com.welvitix.zuwo.module.activity.FindDetailActivity;
import com.welvitix.zuwo.module.activity.FollowActivity;
import com.welvitix.zuwo.module.activity.HomeActivity;
import com.welvitix.zuwo.module.activity.LoginPassWordActivity;
import com.welvitix.zuwo.module.activity.PersonHomeActivity;
import com.welvitix.zuwo.module.activity.RegisterCompleteActivity;
import com.welvitix.zuwo.module.activity.RenZhengSettingActivity;
import com.welvitix.zuwo.module.activity.SettingActivity;
import com.welvitix.zuwo.module.activity.VipActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The "me" tab: my profile, counts, my journeys and its links. */
@RunWith(RobolectricTestRunner.class)
public class MeSettingFragmentTest {

    /**
     * Set by me() and read by opened(), which takes the started screens from this activity.
     */
    HomeActivity home;

    @Before
    public void setUp() throws Exception {
        freshServer();
    }

    MeSettingFragment me() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Clicking the tab attaches the me fragment that the loop below looks for.
        click(home.findViewById(R.id.ll_setting));
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeSettingFragment) {
                return (MeSettingFragment) f;
            }
        }
        throw new AssertionError("no me tab");
    }

    Intent opened(View view, Class<?> type) {
        click(view);
        Intent intent = nextScreen(home);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void myProfileCountsAndJourneys() throws Exception {
        paidUsers();
        login("13800000001", "123456");
        MeSettingFragment me = me();
        // The expected counts come straight from the API the fragment uses, read synchronously
        // with blockingFirst, so the test doesn't hard-code them.
        UserMode served = Api.getInstance().getUseInfoZw().blockingFirst().getData();
        // Ready once the VIP status text is filled and the journey list has loaded.
        waitFor(() -> me.txtVipStatus.length() > 0 && !me.modelList.isEmpty());
        String shown = shownText(me.getView());
        assertTrue(shown, shown.contains("小林") && shown.contains("喜欢自驾游") && shown.contains("90后") && shown.contains("立即续费"));
        assertEquals(served.getSubscribe_user_num() + "", me.txtGuanzhu.getText().toString());
        assertEquals(served.getFans_num() + "", me.txtFans.getText().toString());
        assertEquals(served.getJourney_attend_num() + "", me.txtBaoming.getText().toString());
        // The list holds exactly page 1 of the user's journeys.
        assertEquals(Api.getInstance().getMeList(1).blockingFirst().getData().list.size(), me.modelList.size());
        // Scrolling brings position 1, the first journey row, into the laid-out rows so its holder
        // can be found below.
        TaskFragmentTest.rows(me.mListFind).scrollToPosition(1);
        assertTrue(shownText(me.getView()).contains("五一自驾去丽江"));
        Intent detail = opened(TaskFragmentTest.rows(me.mListFind).findViewHolderForAdapterPosition(1).itemView, FindDetailActivity.class);
        // The detail screen receives the journey's id as the find extra.
        assertEquals("1", detail.getStringExtra("find"));
    }

    @Test
    public void eachLinkOpensItsScreen() throws Exception {
        login("13800000001", "123456");
        MeSettingFragment me = me();
        waitFor(() -> me.txtVipStatus.length() > 0);
        opened(me.getView().findViewById(R.id.rl_setting), SettingActivity.class);
        // getRootView reaches the whole window, so the header views can be found wherever the list
        // placed them.
        View header = me.rlHome.getRootView();
        opened(header.findViewById(R.id.rl_tequan), VipActivity.class);
        opened(header.findViewById(R.id.rl_renzhen), RenZhengSettingActivity.class);
        // Editing the profile passes the user model as a serializable extra; the next line shows
        // the WeChat entry opens the same screen.
        assertNotNull(opened(header.findViewById(R.id.txt_user_edit), RegisterCompleteActivity.class).getSerializableExtra("model"));
        opened(header.findViewById(R.id.txt_user_wx), RegisterCompleteActivity.class);
        assertEquals("1", opened(header.findViewById(R.id.rl_home), PersonHomeActivity.class).getStringExtra("userid"));
        opened(header.findViewById(R.id.ll_collect), BlackPersonActivity.class);
        // Both entries open the follow list; only the fans entry adds followme true.
        assertFalse(opened(header.findViewById(R.id.ll_user_guanzhu), FollowActivity.class).hasExtra("followme"));
        assertTrue(opened(header.findViewById(R.id.ll_user_fans), FollowActivity.class).getBooleanExtra("followme", false));
        opened(header.findViewById(R.id.ll_baoming), BaomingListActivity.class);
    }

    @Test
    public void aPullEndsWhenThePageArrivesAndLateAnswersAreDropped() throws Exception {
        login("13800000001", "123456");
        // An empty list means no answer arriving after removal reached the RxJava error handler.
        assertEquals("[]", PeopleFragmentTest.crashesAfterRemoving(new MeSettingFragment()).toString());
        // With the profile request failing, the journey list must still load and a pull must still
        // end.
        StubServer.failing = "api/my/user/info";
        MeSettingFragment me = new MeSettingFragment();
        Screens.host(me);
        waitFor(() -> !me.modelList.isEmpty());
        me.mListFind.setRefreshing(true);
        me.mListFind.onRefresh();
        // onRefresh is called directly after setRefreshing(true); the spinner must clear once the
        // page arrives, even though the profile call fails.
        waitFor(() -> !me.mListFind.isRefreshing());
    }

    @Test
    public void withoutASessionItSaysSoAndOpensTheLogin() throws Exception {
        // No login in this test, so the fresh server holds no session.
        me();
        waitFor(() -> "未登录".equals(ShadowToast.getTextOfLatestToast()));
        boolean login = false;
        // Drains every started screen, since other screens may be queued before the login one.
        for (Intent i = nextScreen(home); i != null; i = nextScreen(home)) {
            login |= LoginPassWordActivity.class.getName().equals(i.getComponent().getClassName());
        }
        assertTrue(login);
    }
}
