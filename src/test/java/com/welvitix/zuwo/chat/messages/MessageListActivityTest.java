/*
 * Drives MessageListActivity through JMessageClient logins. One user sends a text, the other opens
 * the chat and sees it on the far side, and a message sent while that chat is open is added at
 * once; a text of only spaces sends nothing. The logged-in IM user decides whose conversation a
 * screen reads and who a message is from, so imLogin is called just before each chat is opened or
 * each message is created or sent. Gravity tells a user's own messages (END) from received ones
 * (START).
 */
package com.welvitix.zuwo.chat.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Message;

import com.orhanobut.hawk.Hawk;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.TestSupport;
import com.welvitix.zuwo.chat.models.DefaultUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.AccountRoutes;
import stubserver.NotifyRoutes;
import stubserver.User;

/** The chat screen: two seeded users write to each other through the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    @Before
    public void setUp() throws Exception {
        // Resets the server, the Api and the event bus before each test.
        TestSupport.freshServer();
    }

    /** The IM login the app makes after its own login, for a seeded user (registered on first use). */
    public static void imLogin(int appUserId) {
        User u = AccountRoutes.user(appUserId);
        // Both calls pass no callback; the tests check the outcome afterwards through the screens
        // and the client.
        JMessageClient.register(u.im_id, NotifyRoutes.imPassword(u), null);
        JMessageClient.login(u.im_id, NotifyRoutes.imPassword(u), null);
        // Stored right after the IM login, so Hawk and the IM client name the same user.
        Hawk.put("userInfo", new DefaultUser(u.im_id, u.nickname, u.avatar));
    }

    static MessageListActivity chat(String userid, String name) {
        // The extras are the other side's IM id and display name; the name may be null, and the
        // second test checks that the title then shows the id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class)
                .putExtra("userid", userid).putExtra("name", name);
        return Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
    }

    static TextView row(MessageListActivity chat, int position) {
        RecyclerView list = chat.findViewById(R.id.list_message);
        // Runs pending posts first, so messages just added to the adapter are bound before layout.
        ShadowLooper.idleMainLooper();
        // A fixed 1000x2000 layout makes the list create view holders; without it,
        // findViewHolderForAdapterPosition finds none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return (TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txt_content);
    }

    @Test
    public void aTextSentToAnotherUserShowsInBothChats() throws Exception {
        imLogin(2); // both have used the app's IM once
        imLogin(1);
        MessageListActivity mine = chat("zuwo_2", "小雨");
        assertEquals("小雨", ((TextView) mine.findViewById(R.id.txt_title)).getText().toString());
        ((EditText) mine.findViewById(R.id.et_content)).setText("周六一起去爬山吗");
        mine.findViewById(R.id.txt_send).performClick();
        assertEquals("周六一起去爬山吗", row(mine, 0).getText().toString());
        // Masking with END checks the horizontal alignment bits whatever the vertical gravity; the
        // sender's own message sits at the end.
        assertEquals(Gravity.END, row(mine, 0).getGravity() & Gravity.END);
        // A successful send clears the input.
        assertEquals("", ((EditText) mine.findViewById(R.id.et_content)).getText().toString());

        imLogin(2);
        MessageListActivity theirs = chat("zuwo_1", "小林");
        // messages is read directly; a count of one shows that the text reached the other side
        // exactly once.
        assertEquals(1, theirs.messages.size());
        assertEquals("周六一起去爬山吗", row(theirs, 0).getText().toString());
        assertEquals(Gravity.START, row(theirs, 0).getGravity() & Gravity.START);
        // a message that arrives while the chat is open shows at once
        imLogin(1);
        // Created while the first user is logged in, then sent after the second user logs back in,
        // so it arrives while the second user's chat is open.
        Message next = JMessageClient.createSingleTextMessage("zuwo_2", null, "早上八点出发");
        imLogin(2);
        JMessageClient.sendMessage(next);
        // Shown at position 1, below the earlier message, without reopening the screen.
        assertEquals("早上八点出发", row(theirs, 1).getText().toString());
    }

    @Test
    public void anEmptyTextIsNotSent() throws Exception {
        imLogin(3);
        imLogin(1);
        // No display name is passed, so the title falls back to the IM id.
        MessageListActivity chat = chat("zuwo_3", null);
        assertEquals("zuwo_3", ((TextView) chat.findViewById(R.id.txt_title)).getText().toString());
        ((EditText) chat.findViewById(R.id.et_content)).setText("  ");
        chat.findViewById(R.id.txt_send).performClick();
        assertTrue(chat.messages.isEmpty());
        // No conversation exists on the IM side either, so nothing reached the client.
        assertNull(JMessageClient.getSingleConversation("zuwo_3", null));
    }
}
