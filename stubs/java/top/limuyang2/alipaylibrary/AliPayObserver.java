package top.limuyang2.alipaylibrary;

import top.limuyang2.basepaylibrary.BasePayObserver;

/** Stand-in for FastPay's Alipay observer (billing, see basepaylibrary.PayResource). */
public interface AliPayObserver extends BasePayObserver {
}
