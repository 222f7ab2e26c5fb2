package com.welvitix.zuwo.module.activity;

import com.welvitix.zuwo.module.base.BaseActivity;

/**
 * A task's detail, opened by HomeFragment's rows with no extras: an empty screen.
 */
public class TaskDetailActivity extends BaseActivity {
}
