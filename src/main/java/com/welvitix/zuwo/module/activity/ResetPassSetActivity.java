/*
 * Reads an old and a new password from two fields and sends them with Api.postResetPassword when
 * the button is tapped. Empty input stops the request with a toast, old password checked first and
 * then new, so a tap shows at most one validation message. The server message is shown for each
 * result, and the screen stays open.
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
import com.welvitix.zuwo.module.base.BaseActivity;
import com.welvitix.zuwo.utils.ToastUtils;

public class ResetPassSetActivity extends BaseActivity {


    /**
     * Despite its id, this field's text is sent as the old password in onViewClicked.
     */
    @BindView(R.id.txt_reset_phone)
    EditText txtResetPhone;
    @BindView(R.id.txt_reset_password)
    EditText txtResetPassword;
    @BindView(R.id.txt_reset_btn)
    Button txtResetBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pass_set);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.txt_reset_btn)
    public void onViewClicked() {
        String oldPassword = txtResetPhone.getText().toString();
        String newPassword = txtResetPassword.getText().toString();

        if(TextUtils.isEmpty(oldPassword)){
            ToastUtils.show("原密码不能为空");
            return;
        }

        if(TextUtils.isEmpty(newPassword)){
            ToastUtils.show("新密码不能为空");
            return;
        }

        // Both values go to the server as entered; no local comparison between them is made.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postResetPassword(oldPassword,newPassword), new SimpleSubscriber<HttpResult<Object>>() {
            @Override
            protected void _onNext(HttpResult<Object> result) {
                ToastUtils.show(result.getMsg());
            }

            @Override
            protected void _onError(String errorMsg) {

            }
        });
    }


}
