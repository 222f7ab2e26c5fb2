/*
 * Checks that PersonFindActivity lists only the posts of the user passed as "userid", opens
 * FindDetailActivity for a tapped post, and reports a failed list through the shared error check.
 */
package com.welvitix.zuwo.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.TestSupport;
import com.welvitix.zuwo.module.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PersonFindActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServer();
        // Each test runs logged in as user 2 while viewing user 3's posts.
        TestSupport.login("13800000002", "123456");
    }

    @Test
    public void showsTheUsersPostsAndOpensOne() throws Exception {
        PersonFindActivity activity = Robolectric.buildActivity(PersonFindActivity.class,
                new Intent().putExtra("userid", "3")).setup().get();
        // The list loads after start, so the test waits for user 3's post before checking that
        // another user's post is absent.
        TestSupport.waitFor(() -> TestSupport.shownText(activity.findViewById(R.id.list_friend)).contains("国庆拉萨徒步"));
        assertTrue(!TestSupport.shownText(activity.findViewById(R.id.list_friend)).contains("五一自驾去丽江"));

        Screens.row(activity.findViewById(R.id.list_friend), 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FindDetailActivity.class.getName(), next.getComponent().getClassName());
        // The "find" extra carries the tapped post's id, 3 here.
        assertEquals("3", next.getStringExtra("find"));
    }

    @Test
    public void aFailedListSaysSo() throws Exception {
        StubServer.failing = "";
        // The failing screen gets the same "userid" extra as the listing test.
        BaomingListActivityTest.showsTheError(PersonFindActivity.class, new Intent().putExtra("userid", "3"));
    }
}
