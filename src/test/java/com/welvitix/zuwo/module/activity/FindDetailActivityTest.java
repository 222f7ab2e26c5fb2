/*
 * Tests the journey detail screen as seen by its author, by other users and by a guest, against
 * the stubserver routes. open builds the screen the way the feed does and waits for it to load.
 * comment types into the comment dialog and presses one of its send buttons. Tests switch users
 * with TestSupport.login partway through and open a fresh screen after each switch. setUp calls
 * paidUsers to grant the privileges the tests rely on, and StubServer.failing makes a named route
 * fail.
 */
package com.welvitix.zuwo.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.TestSupport;
import com.welvitix.zuwo.chat.messages.MessageListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.JourneyRoutes;
import stubserver.PeopleRoutes;
import stubserver.StubServer;

/** Journey 1 is 小林's (13800000001, a certified VIP by paidUsers), journey 2 小雨's (13800000002, neither). */
@RunWith(RobolectricTestRunner.class)
public class FindDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServer();
        TestSupport.paidUsers();
    }

    /** Opens the journey as TaskFragment does, and waits for it to show. */
    static FindDetailActivity open(String journeyId, boolean isGoHome) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindDetailActivity.class)
                .putExtra("find", journeyId).putExtra("isGoHome", isGoHome);
        FindDetailActivity a = Robolectric.buildActivity(FindDetailActivity.class, intent).setup().get();
        // Waits for a non-empty author name and a visible comment area, so assertions never run on
        // a half-loaded screen.
        TestSupport.waitFor(() -> text(a, R.id.findUserName).length() > 0 && a.findViewById(R.id.ll_comment).getVisibility() == View.VISIBLE);
        return a;
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void comment(FindDetailActivity a, View opener, int button, String content) throws Exception {
        TestSupport.click(opener);
        // After the opener's click, the comment dialog is the latest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_yueyou_comment)).setText(content);
        // button selects public (tv_publish) or private (tv_private_publish) sending.
        TestSupport.click(dialog.findViewById(button));
    }

    @Test
    public void showsTheJourneyItsRequirementsAndViewersAndCountsTheView() throws Exception {
        TestSupport.login("13800000002", "123456");
        FindDetailActivity a = open("1", true);
        assertEquals("五一自驾去丽江，找两位旅伴", text(a, R.id.findContent));
        assertEquals("#2030-05-01 成都-丽江#", text(a, R.id.address));
        assertEquals("出发时间：2030-05-01", text(a, R.id.txt_time));
        assertEquals("旅住餐费：AA制", text(a, R.id.txt_fee));
        assertEquals("旅伴要求：不限,90后,2人", text(a, R.id.txt_request));
        assertEquals("90后", text(a, R.id.txt_user_time));
        // A non-author sees the sign-up count hidden. The author's version includes the number, as
        // later tests show.
        assertEquals("已报名人数：（仅发起人可见）", text(a, R.id.txt_attent_num));
        assertEquals(View.GONE, a.findViewById(R.id.find_delete).getVisibility());
        JourneyRoutes.Journey j = JourneyRoutes.JOURNEYS.get(1);
        // Opening the journey counts a view on the server and records user 2 as its first viewer.
        assertEquals(13, j.view_count);
        assertEquals(2, (int) j.viewers.get(0));
        comment(a, a.findViewById(R.id.ll_comment_bottom), R.id.tv_publish, "同去");
        TestSupport.waitFor(() -> ((ListView) a.findViewById(R.id.list_comment)).getAdapter().getCount() == 1);
        TestSupport.settle();
        // After the comment and a settle, the listGuanzhu RecyclerView holds one entry.
        assertEquals(1, a.listGuanzhu.getAdapter().getItemCount());
        TestSupport.click(a.findViewById(R.id.findheadImg));
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonHomeActivity.class.getName(), home.getComponent().getClassName());
        // The avatar opens the author's page, passing their id as a String.
        assertEquals("1", home.getStringExtra("userid"));
    }

    @Test
    public void aSignUpShowsInMySignUpsAndToTheAuthor() throws Exception {
        TestSupport.login("13800000002", "123456");
        FindDetailActivity a = open("1", true);
        TestSupport.click(a.findViewById(R.id.ll_baoming));
        TestSupport.waitFor(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second sign-up is refused, and the server keeps one attendee.
        TestSupport.click(a.findViewById(R.id.ll_baoming));
        TestSupport.waitFor(() -> "您已报名该行程".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, JourneyRoutes.JOURNEYS.get(1).attends.size());

        BaomingListActivity mine = Robolectric.buildActivity(BaomingListActivity.class).setup().get();
        // The sign-up appears in this user's own list. Tapping it opens the journey with its id.
        TestSupport.waitFor(() -> BaomingListActivityTest.shown(mine, R.id.list_follow, R.id.findContent).contains("五一自驾去丽江，找两位旅伴"));
        BaomingListActivityTest.tap(mine, R.id.list_follow, R.id.findContent, "五一自驾去丽江，找两位旅伴");
        assertEquals("1", shadowOf(mine).getNextStartedActivity().getStringExtra("find"));

        TestSupport.login("13800000001", "123456");
        FindDetailActivity author = open("1", true);
        // The author sees the sign-up count, which is one here.
        assertEquals("已报名人数：1人（仅发起人可见）", text(author, R.id.txt_attent_num));
        TestSupport.click(author.findViewById(R.id.ll_baoming));
        // An author cannot sign up for their own journey.
        TestSupport.waitFor(() -> "不能报名自己发起的行程".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void commentsRepliesAndPrivateCommentsShowUnderTheJourney() throws Exception {
        TestSupport.login("13800000002", "123456");
        FindDetailActivity a = open("1", true);
        // ll_empty is shown while the journey has no comments.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_empty).getVisibility());
        // Whitespace-only content is refused and not stored.
        comment(a, a.findViewById(R.id.ll_comment_bottom), R.id.tv_publish, "  ");
        TestSupport.waitFor(() -> "请输入评论内容".equals(ShadowToast.getTextOfLatestToast()));
        comment(a, a.findViewById(R.id.ll_comment_bottom), R.id.tv_publish, "算我一个");
        ListView comments = a.findViewById(R.id.list_comment);
        TestSupport.waitFor(() -> comments.getAdapter().getCount() == 1);
        View row = comments.getAdapter().getView(0, null, comments);
        // Each row shows the commenter's name and their text.
        assertEquals("小雨 算我一个", ((TextView) row.findViewById(R.id.txt_name)).getText() + " " + ((TextView) row.findViewById(R.id.txt_intro)).getText());
        assertEquals(View.GONE, a.findViewById(R.id.ll_empty).getVisibility());

        // Without the privilege a private comment offers VIP instead.
        comment(a, a.findViewById(R.id.ll_comment_bottom), R.id.tv_private_publish, "悄悄话");
        assertEquals("开通特权会员，和TA私秘对话", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString());
        // The private comment was turned into a VIP offer and never stored, so the server still
        // holds one comment.
        assertEquals(1, JourneyRoutes.COMMENTS.size());

        TestSupport.login("13800000001", "123456");
        FindDetailActivity author = open("1", true);
        ListView authorComments = author.findViewById(R.id.list_comment);
        // Tapping a comment row opens the reply dialog for that comment.
        authorComments.performItemClick(null, 0, 0);
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.et_yueyou_comment)).setText("欢迎，私聊细节");
        TestSupport.click(reply.findViewById(R.id.tv_private_publish));
        // The author's list shows both the comment and the private reply.
        TestSupport.waitFor(() -> authorComments.getAdapter().getCount() == 2);
        JourneyRoutes.Comment c = JourneyRoutes.COMMENTS.get(1);
        // The entry read here is the author's reply: by user 1, pointing at comment 1, and marked
        // private.
        assertEquals("1 1 true", c.app_user_id + " " + c.reply_to_id + " " + c.is_private);

        TestSupport.login("13800000003", "654321");
        // A third user's list leaves out the private reply.
        ListView others = open("1", true).findViewById(R.id.list_comment);
        assertEquals(1, others.getAdapter().getCount());
    }

    @Test
    public void aFailedCommentEndsTheLoadingAndSaysWhy() throws Exception {
        TestSupport.login("13800000002", "123456");
        FindDetailActivity a = open("1", true);
        StubServer.failing = "api/my/journey_comment/create";
        comment(a, a.findViewById(R.id.ll_comment_bottom), R.id.tv_publish, "算我一个");
        TestSupport.waitFor(() -> "服务器错误".equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog must be dismissed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aJourneyThatIsGoneLeavesTheAvatarAndWeChatIdle() throws Exception {
        TestSupport.login("13800000001", "123456");
        // Journey 99 does not exist on the server, and isGoHome is left unset.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindDetailActivity.class).putExtra("find", "99");
        FindDetailActivity a = Robolectric.buildActivity(FindDetailActivity.class, intent).setup().get();
        // open() is not used because it also waits for an author name.
        TestSupport.waitFor(() -> a.findViewById(R.id.ll_comment).getVisibility() == View.VISIBLE);
        TestSupport.click(a.findViewById(R.id.findheadImg));
        TestSupport.click(a.findViewById(R.id.txt_find_wx));
        // With no journey loaded, neither tap starts a screen.
        assertNull(TestSupport.nextScreen(a));
    }

    @Test
    public void chatWithTheAuthorIsForPrivilegedCertifiedUsers() throws Exception {
        TestSupport.login("13800000001", "123456");
        FindDetailActivity a = open("2", true);
        TestSupport.click(a.findViewById(R.id.ll_chat));
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), chat.getComponent().getClassName());
        // The chat targets the author through a zuwo_-prefixed id plus their display name.
        assertEquals("zuwo_2 小雨", chat.getStringExtra("userid") + " " + chat.getStringExtra("name"));

        TestSupport.login("13800000003", "654321");
        // User 3 cannot chat directly; the dialog's send button leads to VipActivity.
        FindDetailActivity certified = open("2", true);
        TestSupport.click(certified.findViewById(R.id.ll_chat));
        Dialog vip = ShadowDialog.getLatestDialog();
        assertEquals("开通特权会员，和TA私秘对话", ((TextView) vip.findViewById(R.id.txt_msg)).getText().toString());
        TestSupport.click(vip.findViewById(R.id.btn_send));
        assertEquals(VipActivity.class.getName(), shadowOf(certified).getNextStartedActivity().getComponent().getClassName());

        TestSupport.login("13800000002", "123456");
        FindDetailActivity uncertified = open("1", true);
        TestSupport.click(uncertified.findViewById(R.id.ll_chat));
        // A user without certification is sent to the fee screen, and the detail screen closes.
        assertEquals(RenZhengSettingActivity.class.getName(), shadowOf(uncertified).getNextStartedActivity().getComponent().getClassName());
        assertTrue(uncertified.isFinishing());
    }

    @Test
    public void aPrivilegedUserWithAWeChatIdSeesAndCopiesTheAuthors() throws Exception {
        TestSupport.login("13800000001", "123456");
        FindDetailActivity a = open("2", true);
        TestSupport.click(a.findViewById(R.id.txt_find_wx));
        // The WeChat dialog is awaited rather than read at once.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("TA的微信号为：yu_wx", shadowOf(dialog).getMessage().toString());
        TestSupport.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // Confirming copies the author's WeChat id to the clipboard.
        assertEquals("yu_wx", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        FindDetailActivity noWeChat = open("3", true);
        TestSupport.click(noWeChat.findViewById(R.id.txt_find_wx));
        // The latest AlertDialog stays the first one until the new one appears, hence the identity
        // check.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        AlertDialog chatInstead = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("TA没有留微信号，你可以先找TA聊天哦～", shadowOf(chatInstead).getMessage().toString());
        TestSupport.click(chatInstead.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming that dialog opens a chat with journey 3's author instead.
        Intent chat = shadowOf(noWeChat).getNextStartedActivity();
        assertEquals("zuwo_3 阿杰", chat.getStringExtra("userid") + " " + chat.getStringExtra("name"));

        TestSupport.login("13800000003", "654321");
        FindDetailActivity notVip = open("2", true);
        TestSupport.click(notVip.findViewById(R.id.txt_find_wx));
        // A non-VIP user gets the VIP offer instead of the id.
        assertEquals("开通特权会员，查看TA的微信号", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString());
    }

    @Test
    public void reportingAJourneyBlocksItFromMyFeed() throws Exception {
        TestSupport.login("13800000001", "123456");
        FindDetailActivity a = open("3", true);
        TestSupport.click(a.findViewById(R.id.txt_report));
        TestSupport.waitFor(() -> "举报成功，已屏蔽".equals(ShadowToast.getTextOfLatestToast()));
        // The server must then record the block, checked through PeopleRoutes.blocked.
        assertTrue(PeopleRoutes.blocked(1, 2, 3));
    }

    @Test
    public void theAuthorDeletesTheirJourney() throws Exception {
        TestSupport.login("13800000001", "123456");
        FindDetailActivity a = open("1", true);
        assertEquals(View.VISIBLE, a.findViewById(R.id.find_delete).getVisibility());
        // The author sees the sign-up count even when it is zero.
        assertEquals("已报名人数：0人（仅发起人可见）", text(a, R.id.txt_attent_num));
        TestSupport.click(a.findViewById(R.id.find_delete));
        // The delete only happens after the confirm button of the alert.
        TestSupport.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        TestSupport.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.isFinishing());
        // JOURNEYS is keyed by id, and key 1 is gone.
        assertFalse(JourneyRoutes.JOURNEYS.containsKey(1));
    }

    @Test
    public void aGuestIsSentToLogInAndCannotOpenTheAuthorsPage() throws Exception {
        // This test logs in no one, so the screen runs as a guest.
        FindDetailActivity a = open("2", false);
        TestSupport.click(a.findViewById(R.id.findheadImg));
        TestSupport.waitFor(() -> "登录窥探TA的主页".equals(ShadowToast.getTextOfLatestToast()));
        // Each guarded action sends a guest to LoginPassWordActivity instead of acting.
        for (int id : new int[]{R.id.ll_baoming, R.id.ll_comment_bottom, R.id.ll_chat, R.id.txt_report}) {
            TestSupport.click(a.findViewById(id));
            assertEquals(LoginPassWordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        // A guest's view is not recorded as a viewer.
        assertEquals(0, JourneyRoutes.JOURNEYS.get(2).viewers.size());
    }
}
