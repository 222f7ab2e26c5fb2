/*
 * Exposes the Mob SDK's phone-number verification to JavaScript as a native module named Mob. Each
 * bridge method wraps one SDK call and settles the caller's promise from that call's callbacks.
 * Building the module installs the login page's UI settings on SecVerify before any verify call
 * can run. submitPrivacyGrantResult reports consent to MobSDK, preVerify runs the SDK's pre-login
 * step, and login opens the authorization page and resolves with the tokens. In login, either the
 * page callback or the token callback may settle the promise.
 */
package com.welvitix.zuwo.rn;

import android.support.annotation.NonNull;
import android.util.Log;

import com.welvitix.zuwo.R;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.mob.secverify.GetTokenCallback;
import com.mob.secverify.PageCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.datatype.VerifyResult;

public class MobModule extends ReactContextBaseJavaModule {
    public MobModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // The settings are held statically by SecVerify, so every new module instance overwrites
        // them. Only the login button text, the switch-account text and color, and one custom
        // agreement's name, link and color are customised.
        SecVerify.setUiSettings(new UiSettings.Builder().setLoginBtnTextId(R.string.sec_login_text).setSwitchAccText(R.string.sms_login_text).setSwitchAccColorId(R.color.switch_login_color).setCusAgreementNameId1(R.string.user_aggrement).setCusAgreementUrl1("http://www.app-service.example/api/register/aggrement").setCusAgreementColor1(R.color.switch_login_color).setAgreementTextEnd("").build());
    }

    @Override
    @NonNull
    public String getName() {
        // JavaScript reaches these methods as NativeModules.Mob.
        return "Mob";
    }

    @ReactMethod
    public void submitPrivacyGrantResult(final boolean isGrantAgreement, final Promise promise) {
        // Success resolves with null, so JavaScript learns only that the call finished. A failure
        // rejects with the SDK's throwable as given.
        MobSDK.submitPolicyGrantResult(isGrantAgreement, new OperationCallback<Void>() {
            public void onComplete(Void data) {
                promise.resolve(null);
            }

            public void onFailure(Throwable t) {
                promise.reject(t);
            }
        });
    }

    @ReactMethod
    public void preVerify(final Promise promise) {
        // On success the SDK's data object goes to JavaScript unconverted. On failure the
        // VerifyException is logged and then used to reject.
        SecVerify.preVerify(new com.mob.secverify.OperationCallback() {
            public void onComplete(Object data) {
                Log.d("SecVerifyActivity:", "预登陆onComplete");
                promise.resolve(data);
            }

            public void onFailure(VerifyException e) {
                Log.d("SecVerifyActivity", "预登陆onFailure结果     :" + e.toString());
                promise.reject(e);
            }
        });
    }

    @ReactMethod
    public void login(final Promise promise) {
        SecVerify.verify(new PageCallback() {
            @Override
            public void pageCallback(int code, String desc) {
                Log.d("SecVerifyActivity", "授权页面相关回调及错误码     :" + code + "   " + desc);
                // Every page event except code 6119140 rejects the promise with that code. That
                // one code leaves the promise pending for the token callback.
                if (code != 6119140) {
                    promise.reject(String.valueOf(code), desc);
                }
            }
        }, new GetTokenCallback() {
            // Copies the three values into a bridge map under the keys opToken, token and
            // operator, which is the shape JavaScript receives.
            public void onComplete(VerifyResult verifyResult) {
                String opToken = verifyResult.getOpToken();
                String token = verifyResult.getToken();
                String opType = verifyResult.getOperator();
                Log.d("SecVerifyActivity", opToken + "  " + token + "  " + opType);
                WritableMap map = Arguments.createMap();
                map.putString("opToken", opToken);
                map.putString("token", token);
                map.putString("operator", opType);
                promise.resolve(map);
            }

            public void onFailure(VerifyException e) {
                // The cause's message is appended only when a cause exists, which avoids a
                // NullPointerException while logging.
                Log.d("SecVerifyActivity", "处理失败的结果" + e.getMessage() + (e.getCause() != null ? e.getCause().getMessage() : ""));
                promise.reject(e);
            }
        });
    }
}
