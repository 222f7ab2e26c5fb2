package com.welvitix.zuwo.utils;

import android.annotation.SuppressLint;
import android.support.v4.app.SupportActivity;

import top.limuyang2.alipaylibrary.AliPayObserver;
import top.limuyang2.alipaylibrary.FastAliPay;
import top.limuyang2.basepaylibrary.PayResource;

/**
 * Pays a server-built Alipay order string through FastAliPay. The callback runs only when the
 * payment went through; a failed payment shows Alipay's message, a cancelled one nothing.
 */
public class AliPayHelper {

    public interface OnPayCallBack {
        void onCallBack();
    }

    public void pay(SupportActivity activity, String orderString, final OnPayCallBack callBack) {
        new FastAliPay(activity).pay(orderString, new AliPayObserver() {
            @SuppressLint("MissingSuperCall")
            @Override
            public void onChanged(PayResource payResource) {
            }

            @Override
            public void onSuccess() {
                callBack.onCallBack();
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
