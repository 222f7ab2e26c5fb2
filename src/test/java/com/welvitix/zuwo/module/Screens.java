package com.welvitix.zuwo.module;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** What the moments screen tests share: a bare host for a fragment, and the rows of a list. */
public final class Screens {
    private Screens() {
    }

    /** The fragment shown in a bare support FragmentActivity, as a host activity would add it. */
    public static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** The RecyclerView inside a pull-to-refresh list, laid out. */
    public static RecyclerView list(View pullToRefresh) {
        ViewGroup group = (ViewGroup) pullToRefresh;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof RecyclerView) {
                RecyclerView list = (RecyclerView) group.getChildAt(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 480, 5000);
                ShadowLooper.idleMainLooper();
                return list;
            }
        }
        throw new AssertionError("no list");
    }

    /** The row at the adapter position (headers count). */
    public static View row(View pullToRefresh, int position) {
        return list(pullToRefresh).findViewHolderForAdapterPosition(position).itemView;
    }
}
