/*
 * Runs an identity check for the name and ID number the user types. A click validates both fields,
 * posts a signed form to the face-verification service to get a biz_token, and after camera
 * permission initialises FaceIdManager with that token. The init and detect listeners registered
 * in onCreate then carry the flow on: detection starts when init succeeds, and result code 51000
 * sends the name and number to the app server and moves to HomeActivity. The field values and
 * request parameters are shared as fields between these steps.
 */
package com.welvitix.zuwo.module.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.welvitix.zuwo.module.listener.PermissionListener;
import com.welvitix.zuwo.utils.GenerateSign;
import com.welvitix.zuwo.utils.LogUtils;
import com.welvitix.zuwo.utils.ToastUtils;
import com.megvii.meglive_sdk.sdk.listener.FaceIdDetectListener;
import com.megvii.meglive_sdk.sdk.listener.FaceIdInitListener;
import com.megvii.meglive_sdk.sdk.manager.FaceIdManager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AliPayRenZhen2Activity extends BaseActivity {

    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;
    @BindView(R.id.txt_username)
    EditText txtUsername;
    @BindView(R.id.txt_cardid)
    EditText txtCardid;
    @BindView(R.id.iv_back)
    ImageView ivback;


    private String mName,mNum;
    private String mSign;
    private String mSignVersion;
    private String livenessType;
    private int comparisonType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ali_pay_ren_zhen2);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        // Any non-empty From extra hides the back icon; without the extra the icon stays visible.
        String from = getIntent().getStringExtra("From");
        if (!TextUtils.isEmpty(from)){
            ivback.setVisibility(View.GONE);
        }


        // Both listeners are registered here, before any token exists, so they are in place when
        // init is later called from the token request's callback.
        FaceIdManager.getInstance(this).setFaceIdInitListener(new FaceIdInitListener() {
            @Override
            public void onSuccess() {
               // Detection starts only once init reports success; a failed init just shows the
               // SDK's message.
               FaceIdManager.getInstance(AliPayRenZhen2Activity.this).startDetect();

            }

            @Override
            public void onFailed(int code, String message) {

                ToastUtils.show(message);
            }
        });




        FaceIdManager.getInstance(this).setFaceIdDetectListener(new FaceIdDetectListener() {
            @Override
            public void onSuccess(int code, String message) {
                LogUtils.d("i :"+message);

                // Only code 51000 leads on to the server submission; 52000 gets its own message
                // and every other code a generic failure toast.
                if (code == 51000){
                    onRenzhen();
                    ToastUtils.show("认证成功");
                }else  if (code == 52000){
                    ToastUtils.show("待比对照片与权威数据照片比对结果不是同一个人");
                }else{
                    ToastUtils.show("认证失败");

                }
            }

            @Override
            public void onFailed(int code, String message) {
                ToastUtils.show("失败"+message);
            }
        });

    }

    private void onRenzhen() {
        // The inputs are read again here, so edits made after the token request are what gets
        // sent.
        mName = txtUsername.getText().toString();
        mNum = txtCardid.getText().toString();
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postRezhen(mName,mNum),new SimpleSubscriber<HttpResult<UserMode>>() {
            @Override
            protected void _onNext(HttpResult<UserMode> result) {

                // On success the user goes to HomeActivity with no extras and this screen closes;
                // failure only shows the message.
                goActivity(null,HomeActivity.class);
                finish();
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.show(message);
            }
        });
    }




    private void getBizToken() {
        mName = txtUsername.getText().toString();
        // Both inputs must be non-empty before any network work; the name is checked first, and
        // each missing one stops with its own toast.
        if ( TextUtils.isEmpty(mName)){
            ToastUtils.show("请输入姓名");

            return;
        }

        mNum = txtCardid.getText().toString();
        if (TextUtils.isEmpty(mNum)){
            ToastUtils.show("请输入身份证号");
            return;
        }




        // 将空白字符用空字符替换
        mSign = GenerateSign.appSign("YOUR_FACEID_API_KEY",
                "YOUR_FACEID_API_SECRET",
                System.currentTimeMillis() / 1000,
                (System.currentTimeMillis() + 360000) / 1000).replaceAll("[\\s*\t\n\r]", "");
        // The signature built above is valid from the current second to 360 seconds later: the end
        // is (millis + 360000) / 1000, so at 5,000,000 ms the window runs from 5,000 to 5,360
        // seconds.
        mSignVersion = "hmac_sha1";
        livenessType = "meglive";
        comparisonType = 1;
        // 构建请求
        OkHttpClient client = new OkHttpClient();
        // The form fields carry the signature, its version, the liveness and comparison settings,
        // and the typed name and number; the service's answer is parsed for biz_token.
        FormBody body = new FormBody.Builder()
                .add("sign", mSign)
                .add("sign_version", mSignVersion)
                .add("liveness_type", livenessType)
                .add("comparison_type", comparisonType + "")
                .add("idcard_name", mName)
                .add("idcard_number", mNum)
                .add("verbose", "1")
                .build();
        Request request = new Request.Builder()
                .url("https://openapi.faceid.com/face/v1.2/sdk/get_biz_token")
                .post(body)
                .build();
        // enqueue returns at once; the callbacks below run on OkHttp's worker thread, not the UI
        // thread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.d("onFailure: " + e.getMessage());
                ToastUtils.show("失败" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtils.d(response.protocol() + " " +response.code() + " " + response.message());
                Headers headers = response.headers();
                for (int i = 0; i < headers.size(); i++) {
                    Log.d(TAG, headers.name(i) + ":" + headers.value(i));
                }
                // The body is read as one string; optString gives an empty token when the field is
                // absent, and only a body that is not JSON reaches the catch.
                String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    final String biz_token = jsonObject.optString("biz_token");
                    // The SDK is set up only after checkMyPermission calls back for the camera;
                    // init then reports to the listener registered in onCreate.
                    checkMyPermission(new PermissionListener(PermissionListener.CAMERA) {
                        @Override
                        public void onPermissionClick() {
                            FaceIdManager.getInstance(AliPayRenZhen2Activity.this).setLanguage(AliPayRenZhen2Activity.this, "zh");
                            FaceIdManager.getInstance(AliPayRenZhen2Activity.this).setHost(AliPayRenZhen2Activity.this, "https://openapi.faceid.com");
                            FaceIdManager.getInstance(AliPayRenZhen2Activity.this).init(biz_token);
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show("认证失败");
                }
            }
        });
    }

    @OnClick(R.id.rl_renzhen)
    public void onViewClicked() {
        getBizToken();
    }
}
