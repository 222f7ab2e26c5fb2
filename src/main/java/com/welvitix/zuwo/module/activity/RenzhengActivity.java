/*
 * Collects a name and a card number from two text fields and submits them through Api.postRenZhen
 * when the button is tapped. ButterKnife.bind in onCreate fills the field views, so they must not
 * be touched before that call. Every result shows the server message; a result whose isSucc is
 * true also opens HomeActivity and finishes this screen. Pressing back opens GuangGuangActivity
 * before the base back handling runs.
 */
package com.welvitix.zuwo.module.activity;

import android.os.Bundle;
import android.view.View;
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
import com.welvitix.zuwo.module.base.BasePictureActivity;
import com.welvitix.zuwo.module.model.FindListModel;
import com.welvitix.zuwo.utils.ToastUtils;

public class RenzhengActivity extends BasePictureActivity {


    @BindView(R.id.txt_name)
    EditText txtName;
    @BindView(R.id.txt_card)
    EditText txtCard;
    @BindView(R.id.txt_login_btn)
    Button txtLoginBtn;

    /**
     * Read from the launching Intent's "fromLogin" extra in onCreate, defaulting to false when the
     * extra is absent.
     */
    boolean fromLogin ; //从登陆界面进入

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renzheng);
        ButterKnife.bind(this);
        fromLogin = getIntent().getBooleanExtra("fromLogin",false);
    }

    @OnClick(R.id.txt_login_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_login_btn:
                requestRenZhen();
                break;
        }
    }

    @Override
    public void onBack(View view) {
        // GuangGuangActivity is started before super.onBack, so the new screen is requested before
        // the base class handles the back press.
        goActivity(null,GuangGuangActivity.class);
        super.onBack(view);
    }

    /**
     * 身份证认证
     */
    private void requestRenZhen() {
        // The text is read as typed, with no emptiness check, so empty strings are passed to
        // postRenZhen as they are.
        String name = txtName.getText().toString();
        String cardStirng = txtCard.getText().toString();
            HttpUtils.getInstance().toSubscribe(Api.getInstance().postRenZhen(name, cardStirng), new SimpleSubscriber<HttpResult<FindListModel>>() {
                @Override
                protected void _onNext(HttpResult<FindListModel> result) {
                    // The message is shown for success and failure alike; only a successful result
                    // navigates away and finishes, so a rejected attempt keeps the entered values
                    // on screen.
                    ToastUtils.show(result.getMsg());
                    if(result.isSucc()){
                     goActivity(null,HomeActivity.class);
                     finish();
                    }
                }

                @Override
                protected void _onError(String errorMsg) {


                }
            });
    }

    @OnClick({R.id.txt_name, R.id.txt_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_name:
                break;
            case R.id.txt_card:
                break;
        }
    }
}
