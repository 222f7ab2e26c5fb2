package com.welvitix.zuwo.module.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BaomingListActivityTest {

    /** The RecyclerView inside the screen's PulltoRefreshRecyclerView (or the RecyclerView itself). */
    static RecyclerView rows(Activity a, int listId) {
        View list = a.findViewById(listId);
        if (list instanceof RecyclerView) {
            return (RecyclerView) list;
        }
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
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(textId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** Taps the row that shows this text. */
    static void tap(Activity a, int listId, int textId, String text) {
        shown(a, listId, textId);
        RecyclerView rows = rows(a, listId);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView view = rows.getChildAt(i).findViewById(textId);
            if (view != null && text.equals(view.getText().toString())) {
                rows.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
