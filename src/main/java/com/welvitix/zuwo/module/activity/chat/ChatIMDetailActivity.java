/*
 * Inflates the activity_chat_list layout and binds its exit and user image views with ButterKnife.
 */
package com.welvitix.zuwo.module.activity.chat;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.module.base.BaseActivity;

public class ChatIMDetailActivity extends BaseActivity {

    @BindView(R.id.iv_exit)
    ImageView ivExit;
    @BindView(R.id.iv_user)
    ImageView ivUser;

    String mTargetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_list);
        // Must follow setContentView, because the view lookups need the inflated layout.
        ButterKnife.bind(this);
    }


}
