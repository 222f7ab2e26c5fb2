package com.welvitix.zuwo.module.activity;

import com.welvitix.zuwo.module.base.BaseActivity;

/**
 * Publishing a task, opened by HomeActivity.onPublish with no extras: an empty screen.
 */
public class TaskPulishActivity extends BaseActivity {
}
