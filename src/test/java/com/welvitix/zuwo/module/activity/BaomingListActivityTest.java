package com.welvitix.zuwo.module.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.welvitix.zuwo.R;

/** Placeholder until the list tests are written. */
public class BaomingListActivityTest {
    /** The RecyclerView inside a PulltoRefreshRecyclerView. */
    static RecyclerView rows(android.app.Activity a) {
        ViewGroup list = a.findViewById(R.id.list_follow);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
        }
        throw new AssertionError("no rows");
    }
}
