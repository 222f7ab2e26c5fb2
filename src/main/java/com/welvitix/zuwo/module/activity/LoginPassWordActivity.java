/*
 * Validates the phone and password fields, then posts them to the login endpoint. On a successful
 * reply with data it stores the user and replaces this screen with HomeActivity. Validation stops
 * at the first failing check with a toast, so at most one message shows per tap.
 */
package com.welvitix.zuwo.module.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.api.api.Api;
import com.welvitix.zuwo.api.api.HttpUtils;
import com.welvitix.zuwo.api.api.SimpleSubscriber;
import com.welvitix.zuwo.api.model.HttpResult;
import com.welvitix.zuwo.api.model.UserMode;
import com.welvitix.zuwo.model.UserInfoManager;
import com.welvitix.zuwo.module.base.BaseActivity;
import com.welvitix.zuwo.utils.ToastUtils;

/**
 * Login with phone number and password; keeps the user and goes on to HomeActivity.
 */
public class LoginPassWordActivity extends BaseActivity {

    EditText txtLoginPhone;
    EditText txtLoginPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_password);
        txtLoginPhone = findViewById(R.id.txt_login_phone);
        txtLoginPassword = findViewById(R.id.txt_login_password);
        findViewById(R.id.txt_login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLogin();
            }
        });
        findViewById(R.id.txt_forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goActivity(null, ResetPasswordActivity.class);
            }
        });
    }

    private void onLogin() {
        String phoneStr = txtLoginPhone.getText().toString();
        String passwordStr = txtLoginPassword.getText().toString();
        if (TextUtils.isEmpty(phoneStr)) {
            ToastUtils.show("手机号不能为空");
            return;
        }
        // Only the length is checked: a 10-character entry is rejected here, while any 11
        // characters, digits or not, pass.
        if (phoneStr.length() != 11) {
            ToastUtils.show("手机号格式不正确");
            return;
        }
        if (TextUtils.isEmpty(passwordStr)) {
            ToastUtils.show("密码不能为空");
            return;
        }
        // The dialog is shown only after every check passes, and both callbacks dismiss it.
        getLoadDialogAndShow();
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postLogin(phoneStr, passwordStr), new SimpleSubscriber<HttpResult<UserMode>>() {
            @Override
            protected void _onNext(HttpResult<UserMode> result) {
                getLoadDialogAndDismiss();
                // A reply counts as a login only if it reports success and carries data; otherwise
                // the server's message is shown and the user stays on this screen.
                if (result.isSucc() && result.getData() != null) {
                    // The user is stored before HomeActivity starts, and finish then removes this
                    // screen from the back stack.
                    UserInfoManager.keepUser(result.getData());
                    goActivity(null, HomeActivity.class);
                    finish();
                } else {
                    ToastUtils.show(result.getMsg());
                }
            }

            @Override
            protected void _onError(String errorMsg) {
                getLoadDialogAndDismiss();
                ToastUtils.show(errorMsg);
            }
        });
    }
}
