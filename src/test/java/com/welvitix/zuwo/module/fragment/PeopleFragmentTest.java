/*
 * Tests PeopleFragment, the user's own page of journeys, against a fresh stub server logged in
 * with the first test account. crashesAfterRemoving is shared with other fragment tests: it shows
 * a fragment, removes it at once and returns whatever errors the late answers raised. The other
 * tests host the fragment, wait for text to appear in its list, then check rows, links and paging.
 */
package com.welvitix.zuwo.module.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.TestSupport;
import com.welvitix.zuwo.module.Screens;
import com.welvitix.zuwo.module.activity.FindDetailActivity;
import com.welvitix.zuwo.module.activity.FollowActivity;
import com.welvitix.zuwo.module.activity.PersonHomeActivity;
import com.welvitix.zuwo.module.activity.SettingActivity;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.JourneyRoutes;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PeopleFragmentTest {

    /**
     * Set by each test that hosts the fragment; list() reads through it.
     */
    FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServer();
        TestSupport.login("13800000001", "123456");
    }

    View list() {
        return host.findViewById(R.id.list_Find);
    }

    /** Shows the fragment and takes it away before its first answers arrive: what those answers throw. */
    static List<Throwable> crashesAfterRemoving(Fragment fragment) throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        // RxJava errors that cannot be delivered go to this handler instead of crashing, so they
        // can be collected.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // commitNow removes the fragment synchronously, before any request started on creation
            // has answered.
            Screens.host(fragment).getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
            // settle lets those pending answers arrive after the view is gone.
            TestSupport.settle();
        } finally {
            // Restored in finally so that a failure doesn't leave the handler in place for later
            // tests.
            RxJavaPlugins.reset();
        }
        return crashes;
    }

    @Test
    public void aPullEndsWhenThePageArrivesAndLateAnswersAreDropped() throws Exception {
        assertEquals("[]", crashesAfterRemoving(new PeopleFragment()).toString());
        StubServer.failing = "api/my/user/info";
        PeopleFragment people = new PeopleFragment();
        host = Screens.host(people);
        TestSupport.waitFor(() -> !people.modelList.isEmpty());
        people.mListFind.setRefreshing(true);
        people.mListFind.onRefresh();
        TestSupport.waitFor(() -> !people.mListFind.isRefreshing());
    }

    @Test
    public void showsMyPageAndItsLinks() throws Exception {
        host = Screens.host(new PeopleFragment());
        TestSupport.waitFor(() -> TestSupport.shownText(list()).contains("五一自驾去丽江，找两位旅伴"));
        // Row 0 is the header with the profile; journeys start at row 1.
        View header = Screens.row(list(), 0);
        assertTrue(TestSupport.shownText(header).contains("小林"));

        Screens.row(list(), 1).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(FindDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("find"));

        header.findViewById(R.id.rl_home).performClick();
        Intent home = shadowOf(host).getNextStartedActivity();
        assertEquals(PersonHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("1", home.getStringExtra("userid"));

        header.findViewById(R.id.ll_user_fans).performClick();
        Intent fans = shadowOf(host).getNextStartedActivity();
        assertEquals(FollowActivity.class.getName(), fans.getComponent().getClassName());
        assertTrue(fans.getBooleanExtra("followme", false));

        host.findViewById(R.id.rl_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loadingMoreAddsTheNextPage() throws Exception {
        for (int i = 0; i < 11; i++) {
            JourneyRoutes.Journey j = new JourneyRoutes.Journey();
            // Eleven new journeys for user 1, with ids continuing after the existing ones, push
            // the original journey beyond the first page.
            j.journey_id = JourneyRoutes.JOURNEYS.size() + 1;
            j.app_user_id = 1;
            j.description = "周边游 " + i;
            j.create_at = "2024-05-01 10:00:00";
            JourneyRoutes.JOURNEYS.put(j.journey_id, j);
        }
        host = Screens.host(new PeopleFragment());
        // The first page includes the last journey added.
        TestSupport.waitFor(() -> TestSupport.shownText(list()).contains("周边游 10"));
        // Laid out whole, the list binds its load-more row, which asks for page 2.
        TestSupport.waitFor(() -> TestSupport.shownText(Screens.list(list())).contains("五一自驾去丽江，找两位旅伴"));
        // Entries from the first load and from the appended page are now shown together.
        String shown = TestSupport.shownText(Screens.list(list()));
        assertTrue(shown, shown.contains("周边游 10") && shown.contains("周边游 2"));
    }
}
