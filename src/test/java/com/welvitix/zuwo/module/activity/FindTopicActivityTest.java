/*
 * Drives the topic screen under Robolectric against the stub server, signed in as the second
 * seeded account. Each test starts from the same activity, built in setUp with a TopicModel extra
 * and kept until a known post appears in its list. The tests then check four things: the title and
 * the topic filter, that a row opens the detail screen, that joining adds the user to the stub's
 * topic, and that a picked picture is forwarded to the post composer. A failing server is checked
 * through the shared error helper.
 */
package com.welvitix.zuwo.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.TestSupport;
import com.welvitix.zuwo.model.ImageModel;
import com.welvitix.zuwo.module.Screens;
import com.welvitix.zuwo.module.model.TopicModel;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.MomentsRoutes;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FindTopicActivityTest {

    /**
     * Built fresh by setUp for every test, so no test sees another's clicks or started intents.
     */
    FindTopicActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServer();
        TestSupport.login("13800000002", "123456");
        // The topic travels to the activity only as the "model" extra; id, name and description
        // are all the screen gets.
        TopicModel topic = new TopicModel();
        topic.id = "1";
        topic.name = "自驾游";
        topic.desc = "开车去远方";
        // setup() runs the activity through create, start and resume, so its list request is
        // already sent when the wait below begins.
        activity = Robolectric.buildActivity(FindTopicActivity.class,
                new Intent().putExtra("model", topic)).setup().get();
        // Loading is asynchronous, so every test waits here until the list shows this post before
        // acting on the screen.
        TestSupport.waitFor(() -> TestSupport.shownText(activity.findViewById(R.id.list_find)).contains("周末杭州西湖骑行"));
    }

    @Test
    public void showsTheTopicsPostsAndOpensOne() throws Exception {
        // The title is the topic name wrapped in # marks, the same text later handed to the
        // composer.
        assertEquals("#自驾游#", ((TextView) activity.findViewById(R.id.txt_desc_title)).getText().toString());
        String shown = TestSupport.shownText(Screens.list(activity.findViewById(R.id.list_find)));
        assertTrue(shown, shown.contains("五一自驾去丽江，找两位旅伴"));
        // A post from another topic must be absent, which shows the list is filtered by the topic
        // and not the whole feed.
        assertTrue(shown, !shown.contains("国庆拉萨徒步"));

        Screens.row(activity.findViewById(R.id.list_find), 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FindDetailActivity.class.getName(), next.getComponent().getClassName());
        // The first row's post id travels as the "find" extra; here the first row is post "2".
        assertEquals("2", next.getStringExtra("find"));
        FindDetailActivity detail = Robolectric.buildActivity(FindDetailActivity.class, next).setup().get();
        // The detail screen is started from the captured intent to prove that extra is enough to
        // load the post.
        TestSupport.waitFor(() -> TestSupport.shownText(detail.getWindow().getDecorView()).contains("周末杭州西湖骑行"));
    }

    @Test
    public void joinsTheGroup() throws Exception {
        activity.findViewById(R.id.find_chat).performClick();
        // Joining succeeds only once the stub's topic entry at index 1 lists member 2, the
        // logged-in account.
        TestSupport.waitFor(() -> MomentsRoutes.TOPICS.get(1).members.contains(2));
    }

    @Test
    public void postsPickedPicturesIntoTheTopic() throws Exception {
        activity.findViewById(R.id.find_add).performClick();
        // The add button opens a picker for a result, and the intent captured here is the one the
        // result must answer.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        File picked = File.createTempFile("picked", ".png");
        // Three arbitrary bytes give the temporary file some content to stand in for a picked
        // image.
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        // Returning RESULT_OK with the file URI as data makes the activity go straight on to the
        // composer.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FindAddWeiboActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("#自驾游#", next.getStringExtra("topic"));
        // One picked file yields a list of exactly one ImageModel in the serializable "list"
        // extra.
        assertEquals(1, ((List<ImageModel>) next.getSerializableExtra("list")).size());
    }

    @Test
    public void aFailedListSaysSo() throws Exception {
        StubServer.failing = "";
        // The class and this activity's intent, which carries the topic, go to the shared error
        // check from BaomingListActivityTest.
        BaomingListActivityTest.showsTheError(FindTopicActivity.class, activity.getIntent());
    }
}
