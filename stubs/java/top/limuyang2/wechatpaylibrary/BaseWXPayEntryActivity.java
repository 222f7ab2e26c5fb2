package top.limuyang2.wechatpaylibrary;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Stand-in for FastPay's base of the app's wxapi.WXPayEntryActivity (billing, no registry serves
 * it): the screen WeChat returns a payment's answer to. It reads the PayResp from the Intent's
 * extras (see FastWxPay), hands it to onResp and closes.
 */
public abstract class BaseWXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            onResp(new PayResp(extras));
        }
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
    }

    @Override
    public void onReq(BaseReq req) {
    }
}
