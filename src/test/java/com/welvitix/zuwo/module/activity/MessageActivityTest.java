/*
 * Checks that MessageActivity lists comment notices for the logged-in account and opens the post
 * or the writer from a row. setUp resets the server data and adds three journey comments. The
 * first test expects only writer 2's comment on journey 1 to appear. Writer 1's comment on the
 * same journey and writer 3's comment on journey 2 must not show. The second test runs the shared
 * error check.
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

import stubserver.JourneyRoutes;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before the seeding so the comments land on freshly reset server data.
        TestSupport.freshServer();
        comment(2, 1, "我也想去丽江");
        comment(1, 1, "欢迎");
        comment(3, 2, "骑行带我一个");
    }

    static void comment(int writer, int journey, String text) {
        JourneyRoutes.Comment c = new JourneyRoutes.Comment();
        // Ids follow the list size, so starting from an empty list the three seeded comments get
        // ids 1, 2 and 3.
        c.journey_comment_id = JourneyRoutes.COMMENTS.size() + 1;
        c.app_user_id = writer;
        c.journey_id = journey;
        c.content = text;
        c.create_at = "2024-04-05 10:00:00";
        JourneyRoutes.COMMENTS.add(c);
    }

    @Test
    public void showsTheNoticesAndOpensThePostAndTheSender() throws Exception {
        TestSupport.login("13800000001", "123456");
        MessageActivity activity = Robolectric.setupActivity(MessageActivity.class);
        // The list fills after the screen starts, so the assertions wait for the expected comment
        // text first.
        TestSupport.waitFor(() -> TestSupport.shownText(activity.findViewById(R.id.list_friend)).contains("我也想去丽江"));
        String shown = TestSupport.shownText(activity.findViewById(R.id.list_friend));
        assertTrue(shown, shown.contains("小雨") && !shown.contains("欢迎") && !shown.contains("骑行带我一个"));

        Screens.row(activity.findViewById(R.id.list_friend), 0).performClick();
        // getNextStartedActivity removes the intent it returns, so the avatar click below is read
        // on its own.
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(FindDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("1", post.getStringExtra("find"));

        // The avatar inside the same row has its own click target, opening the writer's profile
        // instead of the post.
        Screens.row(activity.findViewById(R.id.list_friend), 0).findViewById(R.id.iv_avator).performClick();
        Intent sender = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonHomeActivity.class.getName(), sender.getComponent().getClassName());
        assertEquals("2", sender.getStringExtra("userid"));
    }

    @Test
    public void aFailedListSaysSo() throws Exception {
        TestSupport.login("13800000001", "123456");
        StubServer.failing = "";
        BaomingListActivityTest.showsTheError(MessageActivity.class, null);
    }
}
