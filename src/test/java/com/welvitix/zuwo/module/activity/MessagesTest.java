/*
 * Drives the chat and notification screens through Robolectric, with accounts logged in through
 * TestSupport and data held by StubServer routes. home() is the usual entry point: it logs in to
 * the app, builds HomeActivity, polls imUser() until the IM session belongs to the expected id,
 * then opens the messages tab. row() turns a list id into a laid-out RecyclerView item. next()
 * pulls started intents until one targets the wanted screen, so tests can check a screen's extras
 * without caring what was started before it.
 */
package com.welvitix.zuwo.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.TestSupport;
import com.welvitix.zuwo.api.api.Api;
import com.welvitix.zuwo.chat.messages.MessageListActivity;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import cn.jpush.im.android.api.model.ImServer;
import cn.jpush.im.android.api.model.UserInfo;
import stubserver.NotifyRoutes;
import stubserver.StubServer;

/** The messages tab of HomeActivity (ChatIMFragment), the notification screens it opens, and the IM login. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Before
    public void setUp() throws Exception {
        // Resets server data first; paidUsers then adds its seed on top of that fresh state.
        TestSupport.freshServer();
        TestSupport.paidUsers();
    }

    /** The IM user logged in on this device. */
    static String imUser() throws Exception {
        // The IM session user sits in a private static field of ImServer, read here by reflection;
        // a null value means no IM login, and the method then returns null.
        Field me = ImServer.class.getDeclaredField("me");
        me.setAccessible(true);
        UserInfo user = (UserInfo) me.get(null);
        return user == null ? null : user.getUserName();
    }

    /** Logs in as the app does and opens HomeActivity, which logs in to the IM; then its messages tab. */
    static HomeActivity home(String phone, String password, String imId) throws Exception {
        TestSupport.login(phone, password);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // imId.equals(null) is false, so the wait keeps polling until the IM login has set the
        // expected user.
        TestSupport.waitFor(() -> imId.equals(imUser()));
        // The tab is tapped only after the IM login, so the conversation list is built for the
        // right account.
        TestSupport.click(home.findViewById(R.id.ll_message));
        return home;
    }

    static View row(Activity activity, int listId, int position) {
        View found = activity.findViewById(listId);
        // When the id belongs to a wrapper rather than the RecyclerView itself, this steps through
        // the wrapper's direct children by index until it reaches one; it looks one level deep
        // only.
        for (int i = 0; !(found instanceof RecyclerView); i++) { // the list inside a PulltoRefreshRecyclerView
            found = ((ViewGroup) activity.findViewById(listId)).getChildAt(i);
        }
        RecyclerView list = (RecyclerView) found;
        // Pending main-thread work, such as adapter updates, runs first so the layout below sees
        // the current items.
        ShadowLooper.idleMainLooper();
        // A RecyclerView creates no view holders until it is measured and laid out. The fixed 1000
        // by 2000 pixel bounds give it room. The position asked for must fit inside them, or
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static Intent next(Activity activity, Class<?> screen) {
        Intent intent;
        // Each call removes the next started intent from the activity's queue, dropping intents
        // for other screens on the way. A later call therefore sees only intents started after the
        // match. Running out raises an AssertionError naming the screen.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        throw new AssertionError("not started: " + screen.getSimpleName());
    }

    @Test
    public void aTextFromOneUserShowsInTheOthersConversationsAndChat() throws Exception {
        // The receiving account logs in to the IM once before the sending account takes over the
        // session.
        home("13800000002", "123456", "zuwo_2");
        home("13800000001", "123456", "zuwo_1");
        // 小林 opens 小雨's journey and chats with her
        FindDetailActivity detail = Robolectric.buildActivity(FindDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FindDetailActivity.class).putExtra("find", "2")).setup().get();
        // Lets the detail screen finish loading the journey before its chat button is tapped.
        TestSupport.settle();
        TestSupport.click(detail.findViewById(R.id.ll_chat));
        Intent open = next(detail, MessageListActivity.class);
        assertEquals("zuwo_2", open.getStringExtra("userid"));
        MessageListActivity chat = Robolectric.buildActivity(MessageListActivity.class, open).setup().get();
        ((EditText) chat.findViewById(R.id.et_content)).setText("周六一起去爬山吗");
        chat.findViewById(R.id.txt_send).performClick();

        // Switching the session back to the receiver makes its conversation list show what the
        // sender sent.
        HomeActivity home = home("13800000002", "123456", "zuwo_2");
        View conversation = row(home, R.id.list_chat, 0);
        assertEquals("zuwo_1", text(conversation, R.id.txt_username));
        assertEquals("周六一起去爬山吗", text(conversation, R.id.txt_content));
        conversation.performClick();
        Intent reply = next(home, MessageListActivity.class);
        assertEquals("zuwo_1", reply.getStringExtra("userid"));
        MessageListActivity theirs = Robolectric.buildActivity(MessageListActivity.class, reply).setup().get();
        assertEquals("周六一起去爬山吗", text(row(theirs, R.id.list_message, 0), R.id.txt_content));
    }

    @Test
    public void commentsSignUpsAndFollowsOfOthersAreCountedAndListed() throws Exception {
        TestSupport.login("13800000002", "123456");
        // blockingFirst waits for each request, so the comment and the sign-up exist on the server
        // before user 1's home loads its counts.
        Api.getInstance().postJourneyComment("1", "我也想去", null, null).blockingFirst();
        Api.getInstance().postJourneyAttend("1").blockingFirst();
        HomeActivity home = home("13800000001", "123456", "zuwo_1");
        // The comment badge appears once counts load, so the four badge checks wait on it.
        TestSupport.waitFor(() -> home.findViewById(R.id.txt_tab2_msg).getVisibility() == View.VISIBLE);
        assertEquals("1", text(home.findViewById(android.R.id.content), R.id.txt_tab1_msg)); // the seeded notice
        assertEquals("1", text(home.findViewById(android.R.id.content), R.id.txt_tab2_msg));
        assertEquals("1", text(home.findViewById(android.R.id.content), R.id.txt_tab3_msg)); // 阿杰 follows 小林 in the seed
        assertEquals("1", text(home.findViewById(android.R.id.content), R.id.txt_tab4_msg));

        home.findViewById(R.id.ll_nearby).performClick();
        // Each notification screen is built from the intent its entry started, so it gets the same
        // extras as in the app.
        MessageCommentActivity comments = Robolectric.buildActivity(MessageCommentActivity.class, next(home, MessageCommentActivity.class)).setup().get();
        TestSupport.waitFor(() -> comments.list.size() == 1);
        View comment = row(comments, R.id.list_friend, 0);
        assertEquals("小雨", text(comment, R.id.findUserName));
        assertEquals("我也想去", text(comment, R.id.findContent));
        // Tapping the row opens the commenter's profile, while the nested rl_find view opens the
        // commented journey.
        comment.performClick();
        assertEquals("2", next(comments, PersonHomeActivity.class).getStringExtra("userid"));
        comment.findViewById(R.id.rl_find).performClick();
        assertEquals("1", next(comments, FindDetailActivity.class).getStringExtra("find"));
        // read: the count is gone when the tab shows again
        TestSupport.click(home.findViewById(R.id.ll_home));
        TestSupport.click(home.findViewById(R.id.ll_message));
        TestSupport.waitFor(() -> home.findViewById(R.id.txt_tab2_msg).getVisibility() == View.GONE);

        TestSupport.click(home.findViewById(R.id.ll_yaoqing));
        MessageBaomingActivity attends = Robolectric.buildActivity(MessageBaomingActivity.class, next(home, MessageBaomingActivity.class)).setup().get();
        TestSupport.waitFor(() -> attends.list.size() == 1);
        assertEquals("报名了你的行程", text(row(attends, R.id.list_friend, 0), R.id.findContent));

        TestSupport.click(home.findViewById(R.id.ll_peixun));
        MessageGuanzhuActivity follows = Robolectric.buildActivity(MessageGuanzhuActivity.class, next(home, MessageGuanzhuActivity.class)).setup().get();
        TestSupport.waitFor(() -> follows.list.size() == 1);
        assertEquals("阿杰", text(row(follows, R.id.list_friend, 0), R.id.findUserName));
        row(follows, R.id.list_friend, 0).performClick();
        assertEquals("3", next(follows, PersonHomeActivity.class).getStringExtra("userid"));

        TestSupport.click(home.findViewById(R.id.ll_piaoliu));
        MessageSystemActivity system = Robolectric.buildActivity(MessageSystemActivity.class, next(home, MessageSystemActivity.class)).setup().get();
        TestSupport.waitFor(() -> system.list.size() == 1);
        assertNotNull(text(row(system, R.id.list_friend, 0), R.id.txt_intro));
    }

    @Test
    public void notificationListsPageToTheEndAndSayWhenTheyFail() throws Exception {
        TestSupport.login("13800000001", "123456");
        for (int i = 0; i < 10; i++) { // 11 notices with the seeded one: two pages
            JsonObject notice = new JsonObject();
            notice.addProperty("app_user_id", 0);
            notice.addProperty("content", "通知" + i);
            // Appending i gives seconds 00 to 09, one distinct time per notice; this holds only
            // while i stays below 10.
            notice.addProperty("created_at", "2024-04-02 09:00:0" + i);
            NotifyRoutes.NOTICES.add(notice);
        }
        MessageSystemActivity system = Robolectric.buildActivity(MessageSystemActivity.class).setup().get();
        // With 11 items the shared helper scrolls until paging ends, and the size check then
        // confirms both pages arrived.
        BaomingListActivityTest.endsPaging(system, R.id.list_friend);
        assertEquals(11, system.list.size());

        // With that path failing, each of the four notification screens is expected to report the
        // error through the shared helper.
        StubServer.failing = "api/my/notify";
        BaomingListActivityTest.showsTheError(MessageSystemActivity.class, null);
        BaomingListActivityTest.showsTheError(MessageCommentActivity.class, null);
        BaomingListActivityTest.showsTheError(MessageBaomingActivity.class, null);
        BaomingListActivityTest.showsTheError(MessageGuanzhuActivity.class, null);
    }
}
