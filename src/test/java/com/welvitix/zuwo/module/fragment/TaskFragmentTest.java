/*
 * Drives the home screen's journey feed under Robolectric against the StubServer, logged in as a
 * fixed account. Each test opens a tab through tab(), which switches the MessageFragment pager and
 * waits until that page's TaskFragment has loaded rows. served() then fetches the same order
 * straight from Api, so the shown list can be compared with what the server returns for page 1.
 * Taps are checked through started(), which takes intents off the activity's started-activity
 * queue one at a time, so its calls must follow the order in which the taps were made.
 */
package com.welvitix.zuwo.module.fragment;

import static com.welvitix.zuwo.TestSupport.click;
import static com.welvitix.zuwo.TestSupport.freshServer;
import static com.welvitix.zuwo.TestSupport.login;
import static com.welvitix.zuwo.TestSupport.settle;
import static com.welvitix.zuwo.TestSupport.shownText;
import static com.welvitix.zuwo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.api.api.Api;
import com.welvitix.zuwo.module.activity.FindAddWeiboActivity;
import com.welvitix.zuwo.module.activity.FindDetailActivity;
import com.welvitix.zuwo.module.activity.GuangGuangActivity;
import com.welvitix.zuwo.module.activity.HomeActivity;
import com.welvitix.zuwo.module.activity.JiNengActivity;
import com.welvitix.zuwo.module.activity.PersonHomeActivity;
import com.welvitix.zuwo.module.activity.ZhidingActivity;
import com.welvitix.zuwo.module.base.BaseWebViewActivity;
import com.welvitix.zuwo.module.model.EventFindRefresh;
import com.welvitix.zuwo.module.model.FindModel;
import com.welvitix.zuwo.ui.pulltorefresh.PulltoRefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountRoutes;
import stubserver.StubServer;

/** The journey feed: MessageFragment's three TaskFragment tabs, their headers and taps. */
@RunWith(RobolectricTestRunner.class)
public class TaskFragmentTest {

    HomeActivity home;
    MessageFragment feed;

    @Before
    public void setUp() throws Exception {
        freshServer();
        login("13800000001", "123456");
        // Marks user 3 as pinned before the home screen is built, so the pinned-users row has
        // someone to show; the hot-tab test expects that user, with id 3, to be the only one.
        AccountRoutes.user(3).is_top = 1;
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The home activity's first fragment must be the feed; the cast throws if something else
        // is hosted first.
        feed = (MessageFragment) home.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * The pager builds pages as they are needed, so the fragment may not exist right after
     * setCurrentItem. Waiting for both the fragment and a non-empty modelList means page 1 of the
     * data has arrived before the caller asserts on it.
     */
    TaskFragment tab(int position) throws Exception {
        feed.viewPager.setCurrentItem(position);
        waitFor(() -> page(position) != null && !page(position).modelList.isEmpty());
        return page(position);
    }

    /**
     * Finds the tab by its own position field among the feed's child fragments, returning null
     * while the pager has not yet made that page.
     */
    TaskFragment page(int position) {
        for (Fragment f : feed.getChildFragmentManager().getFragments()) {
            if (f instanceof TaskFragment && ((TaskFragment) f).position == position) {
                return (TaskFragment) f;
            }
        }
        return null;
    }

    static List<String> ids(List<FindModel> journeys) {
        List<String> ids = new ArrayList<>();
        for (FindModel j : journeys) {
            ids.add(j.journey_id);
        }
        return ids;
    }

    /**
     * Takes page 1 of the given order straight from Api, blocking on the first emission, as the
     * expected journey ids.
     */
    static List<String> served(String order) {
        return ids(Api.getInstance().getFindList(order, 1).blockingFirst().getData().list);
    }

    static RecyclerView rows(TaskFragment tab) {
        return rows(tab.listHome);
    }

    /**
     * PulltoRefreshRecyclerView wraps its RecyclerView; the first direct child that is one is
     * returned, and an AssertionError ends the test if there is none.
     */
    static RecyclerView rows(PulltoRefreshRecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) list.getChildAt(i);
            }
        }
        throw new AssertionError("no list");
    }

    /**
     * getNextStartedActivity removes the intent it returns, so two calls see two different
     * launches; with nothing launched it returns null and the getComponent call throws.
     */
    Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void threeTabsListTheirFeedsAndARowOpensTheJourney() throws Exception {
        // The feed opens on its middle tab, the latest order, before any tab is chosen.
        assertEquals(1, feed.viewPager.getCurrentItem());
        // Position 0 holds the hot order and position 2 the nearby order.
        assertEquals(served("hot"), ids(tab(0).modelList));
        assertEquals(served("nearby"), ids(tab(2).modelList));
        TaskFragment latest = tab(1);
        assertEquals(served("latest"), ids(latest.modelList));
        // Guards the comparisons above: if the server answered every order with the same list, a
        // tab showing the wrong order would go unnoticed.
        assertFalse(served("latest").equals(served("hot")));
        assertTrue(shownText(latest.getView()).contains(latest.modelList.get(0).description));
        // Position 0 of the adapter is the tab's header, so the row at adapter position 1 shows
        // modelList.get(0), which is the journey the next assertion expects.
        click(rows(latest).findViewHolderForAdapterPosition(1).itemView);
        Intent detail = started(home, FindDetailActivity.class);
        assertEquals(latest.modelList.get(0).journey_id, detail.getStringExtra("find"));
        // From the home feed the detail screen gets isGoHome true; the guest test checks the
        // opposite.
        assertTrue(detail.getBooleanExtra("isGoHome", false));
    }

    @Test
    public void aRefreshKeepsTheTabsOrder() throws Exception {
        TaskFragment latest = tab(1);
        // a pager drops and rebuilds a page's view; the rebuilt page still takes the refresh
        feed.getChildFragmentManager().beginTransaction().detach(latest).commitNow();
        feed.getChildFragmentManager().beginTransaction().attach(latest).commitNow();
        settle();
        // Emptying the list first makes the wait below end only once the refresh has delivered new
        // rows.
        latest.modelList.clear();
        // After its view was rebuilt, the tab must still answer the bus event and reload its own
        // order rather than another tab's.
        EventBus.getDefault().post(new EventFindRefresh(true));
        waitFor(() -> !latest.modelList.isEmpty());
        assertEquals(served("latest"), ids(latest.modelList));
    }

    @Test
    public void aFailedPullEndsWithTheError() throws Exception {
        TaskFragment latest = tab(1);
        // From here the StubServer fails requests to the journey-list route, so the pull below
        // gets an error answer.
        StubServer.failing = "api/index/journey/lists";
        // Turns the spinner on as a user's pull would, then fires the refresh; the wait ends only
        // when the failed request has turned the spinner off.
        latest.listHome.setRefreshing(true);
        latest.listHome.onRefresh();
        waitFor(() -> !latest.listHome.isRefreshing());
        assertEquals("服务器错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pinnedUsersRowOpensTheirHomepageAndThePinning() throws Exception {
        TaskFragment hot = tab(0);
        // Pinned users load apart from the journeys, so tab() having rows does not mean this list
        // is filled yet.
        waitFor(() -> hot.userListModel.size() == 1);
        assertEquals("阿杰", hot.userListModel.get(0).getNickname());
        RecyclerView pinned = hot.getView().findViewById(R.id.list_guanzhu);
        shownText(hot.getView());
        // Tapping the single pinned user opens that user's home page with id 3, the user marked in
        // setUp.
        click(pinned.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("3", started(home, PersonHomeActivity.class).getStringExtra("userid"));
        // txt_zhiding opens ZhidingActivity; started() checks only the class.
        click(hot.getView().findViewById(R.id.txt_zhiding));
        started(home, ZhidingActivity.class);
    }

    @Test
    public void bannersOpenAJourneyAWebPageOrAUser() throws Exception {
        TaskFragment latest = tab(1);
        // The banner widget's first child is its ViewPager.
        ViewPager banners = (ViewPager) ((ViewGroup) latest.getView().findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> banners.getAdapter() != null);
        // By default a ViewPager keeps the current page and one page on each side, so moving to
        // item 1 lays out three banner views; the wait makes sure all three exist before clicking.
        banners.setCurrentItem(1);
        waitFor(() -> banners.getChildCount() == 3);
        // Keyed by target class, so the checks do not depend on which banner child opens which
        // screen.
        Map<String, Intent> opened = new HashMap<>();
        for (int i = 0; i < 3; i++) {
            click(banners.getChildAt(i));
            Intent intent = shadowOf(home).getNextStartedActivity();
            opened.put(intent.getComponent().getClassName(), intent);
        }
        // Each of the three banner kinds carries its own extra: a journey id, a user id, or a
        // title and address for the web screen.
        assertEquals("1", opened.get(FindDetailActivity.class.getName()).getStringExtra("find"));
        assertEquals("1", opened.get(PersonHomeActivity.class.getName()).getStringExtra("userid"));
        Intent web = opened.get(BaseWebViewActivity.class.getName());
        assertEquals("关于租我", web.getStringExtra("title"));
        assertEquals("http://www.app-service.example/about", web.getStringExtra("desc"));
    }

    @Test
    public void feedButtonsOpenPublishAndSkills() {
        click(feed.getView().findViewById(R.id.txt_find_publish));
        started(home, FindAddWeiboActivity.class);
        click(feed.getView().findViewById(R.id.iv_jineng));
        started(home, JiNengActivity.class);
    }

    @Test
    public void guestsSeeThePreviewAndOpenJourneysAsGuests() throws Exception {
        // GuangGuangActivity hosts a TaskFragment directly as its first fragment, which loads the
        // preview order.
        GuangGuangActivity guest = Robolectric.buildActivity(GuangGuangActivity.class).setup().get();
        TaskFragment preview = (TaskFragment) guest.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> !preview.modelList.isEmpty());
        assertEquals(served("preview"), ids(preview.modelList));
        shownText(preview.getView());
        // Here adapter position 0 already opens a journey.
        click(rows(preview).findViewHolderForAdapterPosition(0).itemView);
        // The default passed is true, so this passes only when the preview sends isGoHome as
        // false.
        assertFalse(started(guest, FindDetailActivity.class).getBooleanExtra("isGoHome", true));
    }
}
