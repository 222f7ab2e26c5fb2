package com.welvitix.zuwo.module.activity;

import android.os.Bundle;

import com.welvitix.zuwo.module.base.BaseActivity;
import com.welvitix.zuwo.module.fragment.ZhiYeFragment;

/**
 * The users with skills, opened from the feed's skills button: hosts ZhiYeFragment, which lists
 * them (its layout is this screen's, activity_ji_neng).
 */
public class JiNengActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new ZhiYeFragment()).commit();
        }
    }
}
