/*
 * Shows the activity_xieyi layout as a static screen and adds no behavior beyond BaseActivity.
 */
package com.welvitix.zuwo.module.activity;

import android.os.Bundle;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.module.base.BaseActivity;

public class XieyiActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xieyi);
    }
}
