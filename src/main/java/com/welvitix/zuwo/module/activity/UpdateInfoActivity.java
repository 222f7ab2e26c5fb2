/*
 * Edits one text property of the user's profile, chosen by the "from" intent extra. "jineng" sends
 * the skills key, "wx" sends wechat_id, any other value sends intro, and a missing extra sends
 * name. onCreate sets the title and hint for that mode and prefills the field from the "name"
 * extra. onViewClicked validates the text, maps the mode to a request key and posts it. The from
 * field is the state that keeps those two steps on the same mode.
 */
package com.welvitix.zuwo.module.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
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
import com.welvitix.zuwo.utils.ToastUtils;

import java.util.HashMap;

public class UpdateInfoActivity extends BaseActivity {

    @BindView(R.id.txt_info_nickName)
    EditText txtInfoNickName;
    @BindView(R.id.txt_register_btn)
    Button txtRegisterBtn;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.progress)
    ProgressBar progress;
    /**
     * Set once in onCreate from the intent; null selects the name key on submit.
     */
    String from = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_info);
        ButterKnife.bind(this);
        String name = getIntent().getStringExtra("name");
        from = getIntent().getStringExtra("from");
        // An empty or missing extra keeps the layout's own title and hint.
        if (!TextUtils.isEmpty(from)) {
            if (from.equals("jineng")) {
                txtTitle.setText("技能介绍");
                txtInfoNickName.setHint("请输入个人技能介绍");
            } else if (from.equals("wx")) {
                txtTitle.setText("个人微信");
                txtInfoNickName.setHint("请输入微信号");
            } else {
                txtTitle.setText("用户签名");
                txtInfoNickName.setHint("请输入用户签名");
            }
        }
        if (!TextUtils.isEmpty(name)) {
            txtInfoNickName.setText(name);
            // Puts the cursor after the prefilled text; for example, name "abc" sets the selection
            // to 3.
            txtInfoNickName.setSelection(name.length());
        }
    }

    @OnClick(R.id.txt_register_btn)
    public void onViewClicked() {
        String name = txtInfoNickName.getText().toString();
        // Empty text is rejected with a message for the current mode, and no request is sent.
        if (TextUtils.isEmpty(name)) {
            if (from != null) {
                if ("jineng".equals(from)) {
                    ToastUtils.show("个人技能不能为空");
                } else if (from.equals("wx")) {
                    ToastUtils.show("个人微信不能为空");
                } else {
                    ToastUtils.show("用户签名不能为空");
                }
            } else {
                ToastUtils.show("昵称不能为空");
            }
            return;
        }
        // Exactly one key is sent. For example, from "wx" with text "a1" sends {wechat_id=a1}, and
        // a null from sends {name=a1}.
        HashMap<String, String> params = new HashMap<>();
        if (from != null) {
            if ("jineng".equals(from)) {
                params.put("skills", name);
            } else if ("wx".equals(from)) {
                params.put("wechat_id", name);
            } else {
                params.put("intro", name);
            }
        } else {
            params.put("name", name);
        }
        // Shown while the request runs; success hides it and closes the screen, an error hides it.
        progress.setVisibility(View.VISIBLE);
        HttpUtils.getInstance().toSubscribe(Api.getInstance().UpdataInfoUseInfo(params), new SimpleSubscriber<HttpResult<UserModel>>() {
            @Override
            protected void _onNext(HttpResult<UserModel> result) {
                // The returned UserModel is not read here; the screen just closes.
                progress.setVisibility(View.GONE);
                finish();
            }

            @Override
            protected void _onError(String msg) {
                progress.setVisibility(View.GONE);
                ToastUtils.show(msg);
            }
        });

    }
}
