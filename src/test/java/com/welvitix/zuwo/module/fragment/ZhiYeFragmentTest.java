/*
 * Checks ZhiYeFragment's list of skilled users: an answer arriving after the fragment is removed
 * causes no crash, and a failed pull shows the error toast and stops the spinner.
 */
package com.welvitix.zuwo.module.fragment;

import static org.junit.Assert.assertEquals;

import com.welvitix.zuwo.TestSupport;
import com.welvitix.zuwo.module.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The users with skills (JiNengActivity's list). */
@RunWith(RobolectricTestRunner.class)
public class ZhiYeFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServer();
        TestSupport.login("13800000002", "123456");
    }

    @Test
    public void answersAfterTheViewIsGoneAreDropped() throws Exception {
        // The shared helper in PeopleFragmentTest returns the crashes it saw; an empty list prints
        // as "[]".
        assertEquals("[]", PeopleFragmentTest.crashesAfterRemoving(new ZhiYeFragment()).toString());
    }

    @Test
    public void aFailedPullEndsWithTheError() throws Exception {
        StubServer.failing = "customer/has_skills/lists";
        ZhiYeFragment skills = new ZhiYeFragment();
        Screens.host(skills);
        TestSupport.waitFor(() -> "服务器错误".equals(ShadowToast.getTextOfLatestToast()));
        skills.listFriend.setRefreshing(true);
        skills.listFriend.onRefresh();
        TestSupport.waitFor(() -> !skills.listFriend.isRefreshing());
    }
}
