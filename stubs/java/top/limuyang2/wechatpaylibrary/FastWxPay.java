package top.limuyang2.wechatpaylibrary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.SupportActivity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import top.limuyang2.basepaylibrary.PayResource;

/**
 * Stand-in for FastPay's WeChat Pay (billing, no registry serves it): no payment is made and each
 * one answers unpaid through the observer; see basepaylibrary.PayResource. Like the WeChat app, it
 * also hands the answer (a PayResp, errCode 0 paid, -1 not) to the app's
 * {package}.wxapi.WXPayEntryActivity when the app declares one.
 */
public class FastWxPay {

    private final SupportActivity activity;

    public FastWxPay(String appId, SupportActivity activity) {
        this.activity = activity;
    }

    public void pay(PayReq payReq, WxPayObserver observer) {
        PayResource result = PayResource.answer(observer);
        Intent entry = new Intent().setClassName(activity, activity.getPackageName() + ".wxapi.WXPayEntryActivity");
        if (entry.resolveActivity(activity.getPackageManager()) == null) {
            return;
        }
        PayResp resp = new PayResp();
        resp.prepayId = payReq.prepayId;
        resp.errCode = result.paid ? 0 : -1;
        resp.errStr = result.paid ? null : result.message;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        activity.startActivity(entry.putExtras(bundle));
    }
}
