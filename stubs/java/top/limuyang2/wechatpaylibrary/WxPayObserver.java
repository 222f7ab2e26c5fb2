package top.limuyang2.wechatpaylibrary;

import top.limuyang2.basepaylibrary.BasePayObserver;

/** Stand-in for FastPay's WeChat Pay observer (billing, see basepaylibrary.PayResource). */
public interface WxPayObserver extends BasePayObserver {
}
