package top.limuyang2.basepaylibrary;

/** Lets a test of another package set the billing stand-in to paid (and back). */
public final class PaidForTests {
    private PaidForTests() {
    }

    public static void set(boolean paid) {
        PayResource.paidForTests = paid;
    }
}
