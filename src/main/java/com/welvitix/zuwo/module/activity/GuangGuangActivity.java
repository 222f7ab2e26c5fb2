/*
 * Adds a TaskFragment to frame_guang, passing position 0 and isNeedHeader false as its arguments.
 */
package com.welvitix.zuwo.module.activity;

import android.os.Bundle;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.module.base.BaseActivity;
import com.welvitix.zuwo.module.fragment.TaskFragment;

/**
 * Browsing as a guest: the journey feed in its guest form ("preview", no header).
 */
public class GuangGuangActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guang_guang);
        // This is skipped when state is restored, since the fragment manager brings back the
        // earlier fragment and a second replace would rebuild it.
        if (savedInstanceState == null) {
            TaskFragment fragment = new TaskFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", 0);
            bundle.putBoolean("isNeedHeader", false);
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_guang, fragment).commit();
        }
    }
}
