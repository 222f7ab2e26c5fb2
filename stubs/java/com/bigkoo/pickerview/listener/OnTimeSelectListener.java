/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which no registry we can reach
 * serves. Written from the app's caller (FindAddWeiboActivity.onDate): only the members it calls.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Told the date the user confirmed; v is the picker's view. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
