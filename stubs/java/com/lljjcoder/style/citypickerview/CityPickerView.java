/*
 * Stand-in for lljjcoder's citypickerview (com.lljjcoder.style.citypickerview), which no registry
 * we can reach serves. Written from the app's callers (FindAddWeiboActivity,
 * RegisterXiangQingActivity): they only create it and call init(Context); the pickers they show
 * are the app's own (widget.city).
 */
package com.lljjcoder.style.citypickerview;

import android.content.Context;

public class CityPickerView {

    private Context context;

    /** Keeps the application context the picker would show in. */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
