/*
 * Checks TopicFragment, hosted alone through Screens.host, against the StubServer. The topic list
 * shows in server order, and a tapped row opens FindTopicActivity with that topic. The list
 * reloads on an EventFindRefresh even after its view is rebuilt, and a failed request ends the
 * refresh spinner with the error toast.
 */
package com.welvitix.zuwo.module.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.TestSupport;
import com.welvitix.zuwo.module.Screens;
import com.welvitix.zuwo.module.activity.FindTopicActivity;
import com.welvitix.zuwo.module.model.EventFindRefresh;
import com.welvitix.zuwo.module.model.TopicModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TopicFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServer();
        TestSupport.login("13800000001", "123456");
    }

    @Test
    public void listsTopicsAndOpensOne() throws Exception {
        FragmentActivity host = Screens.host(new TopicFragment());
        TestSupport.waitFor(() -> TestSupport.shownText(host.findViewById(R.id.list_home)).contains("自驾游"));
        String shown = TestSupport.shownText(host.findViewById(R.id.list_home));
        // The whole shown text is the failure message; the two topic names must appear in this
        // order.
        assertTrue(shown, shown.indexOf("徒步") < shown.indexOf("自驾游"));

        // Row 1, the second topic, is the one named in the assertion below, where the topic
        // arrives as a Serializable extra.
        Screens.row(host.findViewById(R.id.list_home), 1).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(FindTopicActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("自驾游", ((TopicModel) next.getSerializableExtra("model")).name);
    }

    @Test
    public void aRebuiltViewStillTakesTheRefresh() throws Exception {
        TopicFragment topics = new TopicFragment();
        FragmentActivity host = Screens.host(topics);
        // Detaching and then attaching rebuilds the fragment's view on the same instance, as a
        // pager does.
        host.getSupportFragmentManager().beginTransaction().detach(topics).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(topics).commitNow();
        TestSupport.settle();
        // Clearing first means the wait below ends only after the refresh has refilled the list.
        topics.modelList.clear();
        EventBus.getDefault().post(new EventFindRefresh(true));
        TestSupport.waitFor(() -> !topics.modelList.isEmpty());
    }

    @Test
    public void aFailedPullEndsWithTheError() throws Exception {
        StubServer.failing = "moments/topic";
        TopicFragment topics = new TopicFragment();
        Screens.host(topics);
        // Hosting starts a first load that fails on the blocked route, so the toast appears before
        // any pull; the pull after it must also stop the spinner.
        TestSupport.waitFor(() -> "服务器错误".equals(ShadowToast.getTextOfLatestToast()));
        topics.listHome.setRefreshing(true);
        topics.listHome.onRefresh();
        TestSupport.waitFor(() -> !topics.listHome.isRefreshing());
    }
}
