/*
 * Drives the user homepage screen under Robolectric against a stub server that is reset before
 * each test, logging in as a fixture account where the case needs one. The static open helper
 * builds the screen with a user id extra and waits until the profile has loaded. text and counts
 * read labels so that assertions can compare whole strings. The tests cover the profile and its
 * paged journey list, following and unfollowing and how that changes counts and follow lists, the
 * chat button's split between privileged users and a VIP offer, reporting with blocking, sending a
 * guest to log in, and the visitor and user search screens that open homepages.
 */
package com.welvitix.zuwo.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.TestSupport;
import com.welvitix.zuwo.api.api.Api;
import com.welvitix.zuwo.chat.messages.MessageListActivity;
import com.welvitix.zuwo.module.model.FindModel;
import com.welvitix.zuwo.ui.pulltorefresh.PulltoRefreshRecyclerView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.JourneyRoutes;
import stubserver.PeopleRoutes;

/** 小林 (1) is followed by 阿杰 (3); 小雨 (2) follows nobody. */
@RunWith(RobolectricTestRunner.class)
public class PersonHomeActivityTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from the stub server's seeded fixtures, so follows, visits and journeys
        // added by one test never reach the next.
        TestSupport.freshServer();
    }

    /** Opens a homepage as FindDetailActivity does, and waits for the profile. */
    static PersonHomeActivity open(String userId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonHomeActivity.class).putExtra("userid", userId);
        PersonHomeActivity a = Robolectric.buildActivity(PersonHomeActivity.class, intent).setup().get();
        // The name label fills in only after the asynchronous profile request returns; waiting for
        // non-empty text keeps later assertions from racing that load.
        TestSupport.waitFor(() -> a.findViewById(R.id.txt_user_name) != null && text(a, R.id.txt_user_name).length() > 0);
        return a;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String counts(Activity a) {
        // Joins the following count and the fan count with a space, so "0 1" means the user
        // follows nobody and has one fan.
        return text(a, R.id.txt_guanzhu) + " " + text(a, R.id.txt_fans);
    }

    @Test
    public void showsAUsersProfileAndJourneysAndOpensOne() throws Exception {
        TestSupport.login("13800000002", "123456");
        PersonHomeActivity a = open("1");
        // Name, signature, time label and follow button are checked in one string; the button
        // offers "+ 关注" because the logged-in user 2 does not follow user 1 yet.
        assertEquals("小林 喜欢自驾游 90后 + 关注", text(a, R.id.txt_user_name) + " " + text(a, R.id.txt_user_sign) + " " + text(a, R.id.txt_user_time) + " " + text(a, R.id.txt_user_edit));
        // In the seeded data user 1 follows no one and is followed only by user 3, hence one fan.
        assertEquals("0 1", counts(a));
        TestSupport.waitFor(() -> BaomingListActivityTest.shown(a, R.id.list_Find, R.id.findContent).contains("五一自驾去丽江，找两位旅伴"));
        BaomingListActivityTest.tap(a, R.id.list_Find, R.id.findContent, "五一自驾去丽江，找两位旅伴");
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(FindDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("find"));
        // Opening the homepage while logged in as user 2 records a visit with visitor 2, the first
        // entry after a fresh server.
        assertEquals("2", PeopleRoutes.VISITS.get(0).visitor + "");
    }

    @Test
    public void loadingMoreJourneysPagesTheSameUser() throws Exception {
        // Ten extra journeys by user 1 plus the seeded one make eleven, so the first page holds
        // ten and loading more brings the eleventh.
        for (int i = 0; i < 10; i++) {
            JourneyRoutes.Journey j = new JourneyRoutes.Journey();
            j.journey_id = 10 + i;
            j.app_user_id = 1;
            j.description = "第" + i + "次";
            j.begin_city_id = "110100";
            j.end_city_id = "310100";
            JourneyRoutes.JOURNEYS.put(j.journey_id, j);
        }
        TestSupport.login("13800000002", "123456");
        PersonHomeActivity a = open("1");
        // A full first page of ten must be shown before paging, or the load-more call below could
        // race the first load.
        TestSupport.waitFor(() -> BaomingListActivityTest.shown(a, R.id.list_Find, R.id.findContent).size() == 10);
        PulltoRefreshRecyclerView list = a.findViewById(R.id.list_Find);
        // Calls the load-more callback directly, as scrolling would; the seeded journey only
        // appears if the second page is fetched for the same user.
        list.onLoadMoreRequested();
        TestSupport.waitFor(() -> BaomingListActivityTest.shown(a, R.id.list_Find, R.id.findContent).contains("五一自驾去丽江，找两位旅伴"));
        assertEquals(11, BaomingListActivityTest.shown(a, R.id.list_Find, R.id.findContent).size());
    }

    @Test
    public void aFollowChangesBothCountsAndBothListsAndUnfollowUndoesIt() throws Exception {
        TestSupport.login("13800000002", "123456");
        PersonHomeActivity a = open("1");
        TestSupport.click(a.findViewById(R.id.txt_user_edit));
        TestSupport.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已关注", text(a, R.id.txt_user_edit));
        assertTrue(PeopleRoutes.follows(2, 1));
        // Reopening both homepages rereads the counts from the server: user 1 now has two fans
        // (users 3 and 2), and user 2 follows one user.
        assertEquals("0 2", counts(open("1")));
        assertEquals("1 0", counts(open("2")));

        // Without extras the follow screen lists whom the logged-in user follows.
        FollowActivity following = Robolectric.buildActivity(FollowActivity.class).setup().get();
        TestSupport.waitFor(() -> BaomingListActivityTest.shown(following, R.id.list_follow, R.id.findUserName).equals(Collections.singletonList("小林")));
        assertEquals("我的关注", text(following, R.id.txt_title));
        BaomingListActivityTest.tap(following, R.id.list_follow, R.id.findUserName, "小林");
        // Tapping a row opens that user's homepage, passing the id in the same userid extra that
        // open uses.
        assertEquals("1", shadowOf(following).getNextStartedActivity().getStringExtra("userid"));

        TestSupport.click(a.findViewById(R.id.txt_user_edit));
        TestSupport.waitFor(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("+ 关注", text(a, R.id.txt_user_edit));
        assertFalse(PeopleRoutes.follows(2, 1));

        // Switches to user 1 to see their fans; after the unfollow above, only user 3 is left.
        TestSupport.login("13800000001", "123456");
        // The followme extra turns the follow screen into the fans list, with its own title.
        Intent fans = new Intent(RuntimeEnvironment.getApplication(), FollowActivity.class).putExtra("followme", true);
        FollowActivity myFans = Robolectric.buildActivity(FollowActivity.class, fans).setup().get();
        TestSupport.waitFor(() -> BaomingListActivityTest.shown(myFans, R.id.list_follow, R.id.findUserName).equals(Collections.singletonList("阿杰")));
        assertEquals("我的粉丝", text(myFans, R.id.txt_title));
    }

    @Test
    public void chatIsForPrivilegedUsersOthersAreOfferedVip() throws Exception {
        // With paid users set up, the first login can chat and goes straight to the message
        // screen, while the second login, as user 2, is still offered VIP.
        TestSupport.paidUsers();
        TestSupport.login("13800000001", "123456");
        PersonHomeActivity a = open("2");
        TestSupport.click(a.findViewById(R.id.txt_user_wx));
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), chat.getComponent().getClassName());
        // The chat target id is the user id with a "zuwo_" prefix, and the display name goes in a
        // separate extra.
        assertEquals("zuwo_2 小雨", chat.getStringExtra("userid") + " " + chat.getStringExtra("name"));

        TestSupport.login("13800000002", "123456");
        PersonHomeActivity b = open("1");
        TestSupport.click(b.findViewById(R.id.txt_user_wx));
        // A user without the privilege gets a dialog instead of the chat screen, and its send
        // button opens the VIP screen.
        Dialog vip = ShadowDialog.getLatestDialog();
        TestSupport.click(vip.findViewById(R.id.btn_send));
        assertEquals(VipActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reportingAUserBlocksThemListsThemAndHidesTheirJourneys() throws Exception {
        TestSupport.login("13800000002", "123456");
        PersonHomeActivity a = open("3");
        TestSupport.click(a.findViewById(R.id.txt_report));
        TestSupport.waitFor(() -> "举报成功，已屏蔽".equals(ShadowToast.getTextOfLatestToast()));
        // Once the report has gone through, the reporter's own homepage shows 1 in that label.
        assertEquals("1", text(open("2"), R.id.txt_collect));

        BlackPersonActivity blocked = Robolectric.buildActivity(BlackPersonActivity.class).setup().get();
        TestSupport.waitFor(() -> BaomingListActivityTest.shown(blocked, R.id.list_follow, R.id.findUserName).equals(Collections.singletonList("阿杰")));
        BaomingListActivityTest.tap(blocked, R.id.list_follow, R.id.findUserName, "阿杰");
        assertEquals("3", shadowOf(blocked).getNextStartedActivity().getStringExtra("userid"));
        // Fetches the latest journeys straight through the API, bypassing any screen, to check
        // that none by the blocked user 3 come back.
        for (FindModel journey : Api.getInstance().getFindList("latest", 1).blockingFirst().getData().list) {
            assertFalse("3".equals(journey.app_user_id));
        }
    }

    @Test
    public void aGuestWhoFollowsIsSentToLogIn() throws Exception {
        // No login here, so the homepage is viewed as a guest.
        PersonHomeActivity a = open("1");
        TestSupport.click(a.findViewById(R.id.txt_user_edit));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The homepage finishes itself as it sends the guest to log in.
        assertTrue(a.isFinishing());
        // Only the single seeded follow remains, so the guest's tap created none.
        assertTrue(PeopleRoutes.FOLLOWS.size() == 1);
    }

    @Test
    public void myVisitorsAndAUserSearchOpenHomepages() throws Exception {
        TestSupport.login("13800000002", "123456");
        // Visiting user 1's homepage as user 2 records the visit that user 1 then sees in the
        // visitors list.
        open("1");
        TestSupport.login("13800000001", "123456");
        WhoSeeMeActivity visitors = Robolectric.buildActivity(WhoSeeMeActivity.class).setup().get();
        TestSupport.waitFor(() -> BaomingListActivityTest.shown(visitors, R.id.list_visitor, R.id.txt_name).equals(Collections.singletonList("小雨")));
        BaomingListActivityTest.tap(visitors, R.id.list_visitor, R.id.txt_name, "小雨");
        assertEquals("2", shadowOf(visitors).getNextStartedActivity().getStringExtra("userid"));

        SearchUserActivity search = Robolectric.buildActivity(SearchUserActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("小");
        TestSupport.click(search.findViewById(R.id.txt_search));
        // The query "小" matches both fixture nicknames that contain it, in the order the stub
        // returns them.
        TestSupport.waitFor(() -> BaomingListActivityTest.shown(search, R.id.list_user, R.id.txt_name).equals(Arrays.asList("小林", "小雨")));
        BaomingListActivityTest.tap(search, R.id.list_user, R.id.txt_name, "小雨");
        assertEquals("2", shadowOf(search).getNextStartedActivity().getStringExtra("userid"));
    }
}
