/*
 * Reads the zhifubao and money fields, requires both to be non-empty and posts them through
 * postTixian. On a reply it shows the server's msg and closes the screen. ButterKnife.bind in
 * onCreate must run before any tap, because the click handler reads the two bound EditText fields.
 */
package com.welvitix.zuwo.module.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

public class TixianActivity extends BaseActivity {

    @BindView(R.id.txt_zhifubao)
    EditText txtZhifubao;
    @BindView(R.id.txt_money)
    EditText txtMoney;
    @BindView(R.id.rl_tixiaxn)
    RelativeLayout rlTixiaxn;
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian);
        ButterKnife.bind(this);
    }

    /**
     * Runs on taps of the rl_tixiaxn row. Only emptiness is checked, so the amount goes out
     * exactly as typed: "0" or "abc" reach the server unchanged.
     */
    @OnClick(R.id.rl_tixiaxn)
    public void onViewClicked() {
        String zhifubao = txtZhifubao.getText().toString();
        String money = txtMoney.getText().toString();
        if (TextUtils.isEmpty(zhifubao)) {
            ToastUtils.show("请输入支付宝");
            return;
        }
        if (TextUtils.isEmpty(money)) {
            ToastUtils.show("请输入金额");
            return;
        }
        requestDataTixian(zhifubao, money);
    }

    private void requestDataTixian(String zhifubao, String money) {
        // The message is shown and the activity finishes only in _onNext. An error reply leaves
        // the form open with the entered text intact.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postTixian(zhifubao, money), new SimpleSubscriber<HttpResult<Object>>() {
            @Override
            protected void _onNext(HttpResult<Object> result) {
                ToastUtils.show(result.getMsg());
                finish();
            }

            @Override
            protected void _onError(String msg) {

            }
        });
    }
}
