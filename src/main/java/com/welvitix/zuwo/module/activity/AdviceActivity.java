/*
 * Lets the user submit a feedback text. ButterKnife binds the text box and button once the layout
 * is inflated, and a click sends the text through the shared Api and HttpUtils subscription
 * helper. A successful reply shows the server's message and closes the screen.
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

public class AdviceActivity extends BaseActivity {


    @BindView(R.id.txt_advice)
    EditText txtAdvice;
    @BindView(R.id.txt_register_btn)
    Button txtRegisterBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice_activity);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.txt_register_btn)
    public void onViewClicked() {
        String content = txtAdvice.getText().toString();
        // Only a zero-length text is rejected here; text made only of spaces still goes to the
        // server.
        if(TextUtils.isEmpty(content)) {
            ToastUtils.show("内容不能为空");
            return;
        }
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postFeedback(content), new SimpleSubscriber<HttpResult<Object>>() {
            @Override
            protected void _onNext(HttpResult<Object> result) {
                ToastUtils.show(result.getMsg());
                finish();
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }
}
