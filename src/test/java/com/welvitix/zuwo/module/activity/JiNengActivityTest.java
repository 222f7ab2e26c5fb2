/*
 * Checks the skills list under Robolectric for the second seeded account. The entry is the skills
 * button on MessageFragment, hosted in a bare activity. The list must show skilled users with
 * their skill and city and leave out one seeded user. Tapping a row must open that user's
 * homepage.
 */
package com.welvitix.zuwo.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.TestSupport;
import com.welvitix.zuwo.module.Screens;
import com.welvitix.zuwo.module.fragment.MessageFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JiNengActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServer();
        TestSupport.login("13800000002", "123456");
    }

    @Test
    public void listsTheUsersWithSkillsFromTheFeedsButton() throws Exception {
        // The fragment is hosted through Screens.host so its button can be clicked without the
        // whole home screen.
        FragmentActivity feed = Screens.host(new MessageFragment());
        feed.findViewById(R.id.iv_jineng).performClick();
        // The captured intent is reused to build the list screen, proving the button passes
        // everything it needs.
        Intent opened = shadowOf(feed).getNextStartedActivity();
        assertEquals(JiNengActivity.class.getName(), opened.getComponent().getClassName());

        JiNengActivity activity = Robolectric.buildActivity(JiNengActivity.class, opened).setup().get();
        // Rows arrive asynchronously, so the test waits for a known skill before reading the whole
        // list.
        TestSupport.waitFor(() -> TestSupport.shownText(activity.findViewById(R.id.list_friend)).contains("导游"));
        String shown = TestSupport.shownText(activity.findViewById(R.id.list_friend));
        // The whole shown text is the assertion message, so a failure prints what the list
        // actually contained.
        assertTrue(shown, shown.contains("小林") && shown.contains("摄影") && shown.contains("成都") && !shown.contains("小雨"));

        Screens.row(activity.findViewById(R.id.list_friend), 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonHomeActivity.class.getName(), next.getComponent().getClassName());
        // The second row belongs to user 3, whose id goes to the homepage as the "userid" string
        // extra.
        assertEquals("3", next.getStringExtra("userid"));
    }
}
