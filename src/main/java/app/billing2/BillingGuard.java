package app.billing2;

/** Whether the payment activity is showing the market's payment screen. */
public final class BillingGuard {
    static volatile boolean paymentActivityOpen;

    private BillingGuard() {
    }

    public static boolean isPaymentActivityOpen() {
        return paymentActivityOpen;
    }
}
