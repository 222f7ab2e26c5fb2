package top.limuyang2.alipaylibrary;

import android.support.v4.app.SupportActivity;

import top.limuyang2.basepaylibrary.PayResource;

/**
 * Stand-in for FastPay's Alipay (billing, no registry serves it): no payment is made and each one
 * answers unpaid through the observer; see basepaylibrary.PayResource.
 */
public class FastAliPay {

    public FastAliPay(SupportActivity activity) {
    }

    public void pay(String orderInfo, AliPayObserver observer) {
        PayResource.answer(observer);
    }
}
