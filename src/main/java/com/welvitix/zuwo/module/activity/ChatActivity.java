/*
 * Opens a full-screen chat screen for the user id passed in the "userid" extra, after making the
 * status bar translucent, by entering a JMessage single conversation with that user.
 */
package com.welvitix.zuwo.module.activity;

import android.os.Bundle;

import cn.jpush.im.android.api.JMessageClient;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.module.base.BaseActivity;
import com.welvitix.zuwo.utils.LogUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class ChatActivity extends BaseActivity {

    public String userid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent status bar is set before setContentView so the layout is drawn under it.
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_chat2);
        userid = getIntent().getStringExtra("userid");
        LogUtils.d("userid :" +userid);
        JMessageClient.enterSingleConversation(userid, null);
    }

}
