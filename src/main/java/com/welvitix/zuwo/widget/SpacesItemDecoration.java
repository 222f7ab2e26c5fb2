/*
 * Gives each RecyclerView item the same inset on all four sides.
 */
package com.welvitix.zuwo.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The same space around every item of a RecyclerView.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items each add their own space, so the gap between two items is twice the
        // value: 8 px gives 16 px between items and 8 px at the list's edges.
        outRect.set(space, space, space, space);
    }
}
