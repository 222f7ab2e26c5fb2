package top.limuyang2.wechatpaylibrary;

import android.support.v4.app.SupportActivity;

import com.tencent.mm.opensdk.modelpay.PayReq;

import top.limuyang2.basepaylibrary.PayResource;

/**
 * Stand-in for FastPay's WeChat Pay (billing, no registry serves it): no payment is made and each
 * one answers unpaid through the observer; see basepaylibrary.PayResource.
 */
public class FastWxPay {

    public FastWxPay(String appId, SupportActivity activity) {
    }

    public void pay(PayReq payReq, WxPayObserver observer) {
        PayResource.answer(observer);
    }
}
