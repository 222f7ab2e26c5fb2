package top.limuyang2.basepaylibrary;

/**
 * Stand-in for FastPay's payment result (FastPay, a billing library no registry serves). Billing
 * answers unpaid: every payment fails. Only a test may make payments succeed, by setting the
 * package-private paidForTests from a class of this package under src/test; nothing in src/main or
 * stubs sets it.
 */
public final class PayResource {
    static boolean paidForTests;

    public final boolean paid;
    public final String message;

    private PayResource(boolean paid, String message) {
        this.paid = paid;
        this.message = message;
    }

    /** Answers one payment through the observer: onChanged, then onSuccess and onComplete, or onFailed. */
    public static PayResource answer(BasePayObserver observer) {
        PayResource result = paidForTests ? new PayResource(true, "paid") : new PayResource(false, "支付不可用");
        observer.onChanged(result);
        if (result.paid) {
            observer.onSuccess();
            observer.onComplete();
        } else {
            observer.onFailed(result.message);
        }
        return result;
    }
}
