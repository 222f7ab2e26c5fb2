package top.limuyang2.basepaylibrary;

/** Stand-in for FastPay's payment observer (billing, see PayResource). */
public interface BasePayObserver {

    void onChanged(PayResource payResource);

    void onSuccess();

    void onFailed(String message);

    void onCancel();

    void onComplete();
}
