/*
 * Tests two list screens against StubServer. Eleven sign-ups load as ten rows, then eleven, and
 * the list ends with the no-more row. While requests fail, each screen shows the server's error
 * toast and leaves no loading dialog showing. The static helpers find the screen's RecyclerView
 * through rows and lay it out at a fixed size before reading or tapping, because only laid-out
 * rows exist as its children.
 */
package com.welvitix.zuwo.module.activity;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.TestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.JourneyRoutes;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BaomingListActivityTest {

    @Test
    public void mySignUpsPageToTheEndAndStop() throws Exception {
        TestSupport.freshServer();
        // Eleven journeys, one more than the ten rows of the first wait, so a further load is
        // needed to show them all.
        for (int i = 0; i < 11; i++) {
            JourneyRoutes.Journey j = new JourneyRoutes.Journey();
            j.journey_id = 10 + i;
            j.app_user_id = 1;
            j.description = "行程" + i;
            JourneyRoutes.Attend attend = new JourneyRoutes.Attend();
            attend.app_user_id = 2;
            // Each journey lists user 2, the account logged in below, as an attendee, so it
            // belongs among that account's sign-ups.
            j.attends.add(attend);
            JourneyRoutes.JOURNEYS.put(j.journey_id, j);
        }
        // The login comes before the screen starts, because the screen's request needs the
        // session.
        TestSupport.login("13800000002", "123456");
        BaomingListActivity a = Robolectric.buildActivity(BaomingListActivity.class).setup().get();
        TestSupport.waitFor(() -> shown(a, R.id.list_follow, R.id.findContent).size() == 10);
        // Passes only once the remaining row has loaded after the first ten.
        TestSupport.waitFor(() -> shown(a, R.id.list_follow, R.id.findContent).size() == 11);
        endsPaging(a, R.id.list_follow);
    }

    @Test
    public void aFailedSignUpOrBlacklistShowsTheErrorAndDropsTheDialog() throws Exception {
        TestSupport.freshServer();
        TestSupport.login("13800000002", "123456");
        StubServer.failing = "";
        showsTheError(BaomingListActivity.class, null);
        showsTheError(BlackPersonActivity.class, null);
    }

    /** Opens the screen while its request fails: its loading dialog (if any) goes and the server's error is shown. */
    static void showsTheError(Class<? extends Activity> screen, Intent intent) throws Exception {
        // Clears earlier toasts, so a toast from the previous screen cannot satisfy the wait.
        ShadowToast.reset();
        Robolectric.buildActivity(screen, intent).setup();
        // Waits until the latest toast is the server's error text.
        TestSupport.waitFor(() -> "服务器错误".equals(ShadowToast.getTextOfLatestToast()));
        // Passes when no dialog was ever shown, or when the last one shown is closed.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    /** Waits for the list's last row to say that there are no more pages. */
    static void endsPaging(Activity a, int listId) throws Exception {
        RecyclerView rows = rows(a, listId);
        TestSupport.waitFor(() -> {
            // shown is called here for its measure and layout; NO_ID matches no text view, so its
            // returned list is empty and ignored.
            shown(a, listId, View.NO_ID); // lays the rows out
            // After layout, the last child counts only if it is a TextView showing the no-more
            // text.
            View last = rows.getChildAt(rows.getChildCount() - 1);
            return last instanceof TextView && "没有更多了".equals(((TextView) last).getText().toString());
        });
    }

    /** The RecyclerView inside the screen's PulltoRefreshRecyclerView (or the RecyclerView itself). */
    static RecyclerView rows(Activity a, int listId) {
        View list = a.findViewById(listId);
        // Some screens give the plain RecyclerView the id directly.
        if (list instanceof RecyclerView) {
            return (RecyclerView) list;
        }
        // Otherwise it takes the first RecyclerView among the wrapper's direct children; deeper
        // children are not searched.
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            if (((ViewGroup) list).getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) ((ViewGroup) list).getChildAt(i);
            }
        }
        throw new AssertionError("no rows");
    }

    /** What the rows on screen show in this text view, top to bottom. */
    static List<String> shown(Activity a, int listId, int textId) {
        RecyclerView rows = rows(a, listId);
        // 1080x4000 is tall enough that every row in these tests is laid out as a child of the
        // list.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Rows without that text view, such as a footer, are skipped.
            TextView text = rows.getChildAt(i).findViewById(textId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** Taps the row that shows this text. */
    static void tap(Activity a, int listId, int textId, String text) {
        // Lays the rows out first, so they exist as children to search.
        shown(a, listId, textId);
        RecyclerView rows = rows(a, listId);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView view = rows.getChildAt(i).findViewById(textId);
            if (view != null && text.equals(view.getText().toString())) {
                // The click goes to the row's root view, not to the text view that matched.
                rows.getChildAt(i).performClick();
                return;
            }
        }
        // Fails the test instead of silently tapping nothing.
        throw new AssertionError("no row shows " + text);
    }
}
