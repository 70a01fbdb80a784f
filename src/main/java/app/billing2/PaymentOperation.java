package app.billing2;

/**
 * The one purchase that owns the payment activity, by its developer payload, with the callback
 * that reports its flow as started. Guarded by the class lock.
 */
public final class PaymentOperation {
    public static String activePayload;
    public static Runnable callback;
    public static boolean completing;

    private PaymentOperation() {
    }

    public static synchronized boolean isActive() {
        return activePayload != null;
    }

    /** Gives up ownership when payload is the active one. */
    public static synchronized void release(String payload) {
        if (payload != null && payload.equals(activePayload)) {
            activePayload = null;
            callback = null;
            completing = false;
        }
    }
}
