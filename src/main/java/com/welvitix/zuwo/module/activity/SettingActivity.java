/*
 * Routes each settings row to its screen through one shared click handler, and handles logout as a
 * server call followed by local cleanup. Logout changes nothing locally until the server call
 * succeeds. Then it deletes the stored user entries, clears the in-memory uid, calls
 * JManager.logout, posts an app-exit event and closes this screen.
 */
package com.welvitix.zuwo.module.activity;

import android.os.Bundle;
import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.api.api.Api;
import com.welvitix.zuwo.api.api.HttpUtils;
import com.welvitix.zuwo.api.api.SimpleSubscriber;
import com.welvitix.zuwo.model.UserInfoManager;
import com.welvitix.zuwo.module.base.BaseActivity;
import com.welvitix.zuwo.module.model.EventAppExit;
import com.welvitix.zuwo.push.JManager;
import com.welvitix.zuwo.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings: change password, feedback, the agreements, about, and logout.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.txt_change_password).setOnClickListener(this);
        findViewById(R.id.txt_advice).setOnClickListener(this);
        findViewById(R.id.txt_agreement).setOnClickListener(this);
        findViewById(R.id.txt_privacy).setOnClickListener(this);
        findViewById(R.id.txt_about).setOnClickListener(this);
        findViewById(R.id.txt_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids with no case fall through and do nothing.
        switch (view.getId()) {
            case R.id.txt_change_password:
                goActivity(null, ResetPassSetActivity.class);
                break;
            case R.id.txt_advice:
                goActivity(null, AdviceActivity.class);
                break;
            case R.id.txt_agreement:
                goActivity(null, AgreementActivity.class);
                break;
            case R.id.txt_privacy:
                goActivity(null, XieyiActivity.class);
                break;
            case R.id.txt_about:
                goActivity(null, AboutActivity.class);
                break;
            case R.id.txt_logout:
                onLogout();
                break;
        }
    }

    private void onLogout() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getLoginExit(), new SimpleSubscriber<Object>() {
            @Override
            protected void _onNext(Object result) {
                // All four keys are deleted, not only the cache key, so no stored copy of the user
                // outlives logout.
                Hawk.delete("userInfo");
                Hawk.delete("userModel");
                Hawk.delete("userMode");
                Hawk.delete(UserInfoManager.USER_CACHE);
                UserInfoManager.uid = null;
                JManager.logout();
                // The event is posted on the default EventBus before this screen finishes, and
                // what reacts to it depends on its subscribers.
                EventBus.getDefault().post(new EventAppExit(true));
                finish();
            }

            @Override
            protected void _onError(String message) {
                // On failure the user stays logged in and only the message is shown.
                ToastUtils.show(message);
            }
        });
    }
}
