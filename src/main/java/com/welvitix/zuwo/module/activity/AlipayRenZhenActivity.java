/*
 * Shows whether the user's ID check is done and offers a button to start it. Each onResume fetches
 * the user info, so the labels and the is_idcard_verified flag are refreshed after returning from
 * AliPayRenZhen2Activity. The click handler reads that flag to decide whether to open the check
 * screen.
 */
package com.welvitix.zuwo.module.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.api.api.Api;
import com.welvitix.zuwo.api.api.HttpUtils;
import com.welvitix.zuwo.api.api.SimpleSubscriber;
import com.welvitix.zuwo.api.model.HttpResult;
import com.welvitix.zuwo.model.UserModel;
import com.welvitix.zuwo.module.base.BaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class AlipayRenZhenActivity extends BaseActivity {

    @BindView(R.id.btn_renzhen)
    Button btnRenzhen;
    @BindView(R.id.txt_renzhen_status)
    TextView txtRenzhenStatus;
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;
    /**
     * False until a user-info reply says otherwise, so a click before the first reply still opens
     * the check screen.
     */
    boolean is_idcard_verified;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_ren_zhen);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);

    }

    @OnClick(R.id.btn_renzhen)
    public void onViewClicked() {
        if (is_idcard_verified) return;
        goActivity(null, AliPayRenZhen2Activity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onRequestInfo();
    }

    private void onRequestInfo() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getUseInfo(), new SimpleSubscriber<HttpResult<UserModel>>() {
            @Override
            protected void _onNext(HttpResult<UserModel> result) {
                // A null result or null data leaves the flag and labels as they were; errors are
                // likewise ignored.
                if (result == null || result.getData() == null) return;
                UserModel data = result.getData();
                is_idcard_verified = data.is_idcard_verified;
                txtRenzhenStatus.setText(data.is_idcard_verified ? "已经认证" : "账号认证");
                btnRenzhen.setText(data.is_idcard_verified ? "认证成功" : "去认证");
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }


}
