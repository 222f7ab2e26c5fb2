/*
 * Creates a topic as user 2 and checks both sides: after the success toast the title field is
 * cleared, and the server's stored topic has the entered name, description and author id.
 */
package com.welvitix.zuwo.module.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.MomentsRoutes;

@RunWith(RobolectricTestRunner.class)
public class FindCreateTopicActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServer();
    }

    @Test
    public void createsATopic() throws Exception {
        TestSupport.login("13800000002", "123456");
        // setupActivity builds and resumes the screen after login, so it works with the logged-in
        // session.
        FindCreateTopicActivity activity = Robolectric.setupActivity(FindCreateTopicActivity.class);
        ((EditText) activity.findViewById(R.id.txt_title)).setText("骑行");
        ((EditText) activity.findViewById(R.id.txt_des)).setText("两个轮子去旅行");
        ((EditText) activity.findViewById(R.id.txt_url)).setText("http://uploads.example/avatar-1.png");
        activity.findViewById(R.id.txt_login_btn).performClick();

        TestSupport.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((EditText) activity.findViewById(R.id.txt_title)).getText().toString());
        // The new topic is stored under key 3 in MomentsRoutes.TOPICS.
        MomentsRoutes.Topic topic = MomentsRoutes.TOPICS.get(3);
        assertEquals("骑行", topic.name);
        assertEquals("两个轮子去旅行", topic.desc);
        assertEquals(2, topic.app_user_id);
    }
}
