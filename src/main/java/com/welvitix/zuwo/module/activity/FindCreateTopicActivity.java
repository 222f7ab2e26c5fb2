/*
 * Lets the user type a title, description and link and post them as a new topic. Tapping the bound
 * button reads the three fields and sends them with postFindTopic; on success a toast appears and
 * the fields are cleared for another entry.
 */
package com.welvitix.zuwo.module.activity;

import android.os.Bundle;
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

public class FindCreateTopicActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    EditText txtTitle;
    @BindView(R.id.txt_des)
    EditText txtDes;
    @BindView(R.id.txt_url)
    EditText txtUrl;
    @BindView(R.id.txt_login_btn)
    Button txtLoginBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_find_create_topic);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.txt_login_btn)
    public void onViewClicked() {
        // The texts are sent exactly as typed; empty fields go through as empty strings.
        String title = txtTitle.getText().toString();
        String des = txtDes.getText().toString();
        String url = txtUrl.getText().toString();
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postFindTopic(title,des,url), new SimpleSubscriber<HttpResult<Object>>() {
            @Override
            protected void _onNext(HttpResult<Object> objectHttpResult) {
                // Clearing only on success keeps the typed text available to retry.
                ToastUtils.show("发布成功");
                txtTitle.setText("");
                txtDes.setText("");
                txtUrl.setText("");
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }
}
