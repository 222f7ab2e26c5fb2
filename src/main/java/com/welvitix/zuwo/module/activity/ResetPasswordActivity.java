/*
 * Resets a forgotten password using a phone number, a new password and an SMS code. The countdown
 * view's own click callback calls onTimeDownClicked, which requests a code for the number and
 * calls btnCountCode.onRequest when a response arrives. The reset button then sends all three
 * values through postResetCodePassword. Both paths reject an empty number, or one whose length is
 * not 11, before any request is made. Results are reported only as a toast of the server message,
 * and the screen stays open.
 */
package com.welvitix.zuwo.module.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.api.api.Api;
import com.welvitix.zuwo.api.api.HttpUtils;
import com.welvitix.zuwo.api.api.SimpleSubscriber;
import com.welvitix.zuwo.api.model.HttpResult;
import com.welvitix.zuwo.api.model.UserMode;
import com.welvitix.zuwo.module.base.BaseActivity;
import com.welvitix.zuwo.ui.CoutDownTextView;
import com.welvitix.zuwo.utils.ToastUtils;

public class ResetPasswordActivity extends BaseActivity {

    @BindView(R.id.txt_reset_phone)
    EditText txtResetPhone;
    @BindView(R.id.txt_reset_password)
    EditText txtResetPassword;
    @BindView(R.id.txt_reset_code)
    EditText txtResetCode;
    @BindView(R.id.txt_reset_btn)
    Button txtResetBtn;
    @BindView(R.id.btn_count_code)
    CoutDownTextView btnCountCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        // The countdown view is wired through its own OnClick interface, not an annotation, so
        // this has to follow ButterKnife.bind, which fills btnCountCode.
        btnCountCode.setOnClick(new CoutDownTextView.OnClick() {
            @Override
            public void onClick() {
                onTimeDownClicked();
            }
        });
    }

    public void onTimeDownClicked() {
        String phone = txtResetPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("手机号不能为空");
            return;
        }
        // Only the length is checked: any string of exactly 11 characters passes, digits or not,
        // while 10 or 12 characters are rejected.
        if (phone.length() != 11) {
            ToastUtils.show("手机号格式不正确");
            return;
        }
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postRegisterSms(phone), new SimpleSubscriber<HttpResult<Object>>() {
            @Override
            protected void _onNext(HttpResult<Object> result) {
                ToastUtils.show(result.getMsg());
                // onRequest runs for any result reaching _onNext, successful or not, and is not
                // called when the request errors.
                btnCountCode.onRequest();
            }

            @Override
            protected void _onError(String errorMsg) {

            }
        });
    }

    @OnClick(R.id.txt_reset_btn)
    public void onViewClicked() {
        String mobile = txtResetPhone.getText().toString();
        String psd = txtResetPassword.getText().toString();
        String sms_code = txtResetCode.getText().toString();

        // Checks run in the order number, length, password, code, and the first failure returns,
        // so a tap shows at most one toast.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show("手机号不能为空");
            return;
        }
        if (mobile.length() != 11) {
            ToastUtils.show("手机号格式不正确");
            return;
        }
        if (TextUtils.isEmpty(psd)) {
            ToastUtils.show("密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(sms_code)) {
            ToastUtils.show("验证码不能为空");
            return;
        }
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postResetCodePassword(mobile, psd, sms_code), new SimpleSubscriber<HttpResult<UserMode>>() {
            @Override
            protected void _onNext(HttpResult<UserMode> result) {
                ToastUtils.show(result.getMsg());

            }

            @Override
            protected void _onError(String errorMsg) {

            }
        });
    }


    /**
     * Logs in with the number and password currently in the fields and shows the server message;
     * the returned UserMode is not stored here.
     */
    private void onLogin(){
        String phoneStr = txtResetPhone.getText().toString();
        String passwordStr = txtResetPassword.getText().toString();
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postLogin(phoneStr, passwordStr), new SimpleSubscriber<HttpResult<UserMode>>() {
            @Override
            protected void _onNext(HttpResult<UserMode> result) {
                ToastUtils.show(result.getMsg());
            }

            @Override
            protected void _onError(String errorMsg) {

            }
        });
    }
}
