/*
 * Builds a PulltoRefreshRecyclerView with a two-item adapter in a BaseActivity and counts the
 * calls it makes on its RecyPtrHandler. After each step the test reads mCurPager, the page the
 * list will ask for next. Each step lays the view out at a fixed size, so the end of the list
 * comes into view and the load-more check runs.
 */
package com.welvitix.zuwo.ui;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.module.adapter.HomeTaskTypeAdapter;
import com.welvitix.zuwo.module.base.BaseActivity;
import com.welvitix.zuwo.ui.pulltorefresh.PulltoRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The page the list screens ask for: back to 1 on a pull, one more each time the end of the list
 * comes into view, and none after loadMoreEnd.
 */
@RunWith(RobolectricTestRunner.class)
public class PulltoRefreshRecyclerViewTest {

    /**
     * How many times the handler's onRefresh and onLoadMore have been called.
     */
    int refreshes, loads;

    @Test
    public void pageAfterRefreshAndLoadMore() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        final PulltoRefreshRecyclerView list = new PulltoRefreshRecyclerView(activity, null);
        list.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                loads++;
            }

            @Override
            public void onRefresh() {
                refreshes++;
            }
        });
        list.setAdapter(new HomeTaskTypeAdapter(R.layout.item_home_type, new ArrayList<>(Arrays.asList("a", "b"))));
        activity.setContentView(list);

        // Two rows fit in 800 pixels, so the first layout already shows the end of the list: one
        // load starts and the next page becomes 2.
        layout(list);
        assertEquals(1, loads);
        assertEquals(2, list.mCurPager);
        // No second request while the first is on its way.
        layout(list);
        assertEquals(1, loads);

        list.loadMoreComplete();
        layout(list);
        assertEquals(2, loads);
        assertEquals(3, list.mCurPager);

        // A pull calls onRefresh and sets the page back to 1.
        list.onRefresh();
        assertEquals(1, refreshes);
        assertEquals(1, list.mCurPager);

        // After loadMoreEnd, the end of the list in view starts no load and leaves the page at 1.
        list.loadMoreEnd();
        layout(list);
        assertEquals(2, loads);
        assertEquals(1, list.mCurPager);
    }

    private static void layout(View view) {
        // Exact 480 by 800 specs give the view a real size; idling the main looper then runs
        // anything the layout posted, such as the load-more callback.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        ShadowLooper.idleMainLooper();
    }
}
