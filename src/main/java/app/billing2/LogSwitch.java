package app.billing2;

/** Turns the billing helper's debug log on or off, for this and later connections. */
public final class LogSwitch implements Runnable {
    public final BillingContext context;
    public final boolean enabled;

    public LogSwitch(BillingContext context, boolean enabled) {
        this.context = context;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        context.logEnabled = enabled;
        BillingSession session = context.currentConnection;
        if (session != null) {
            session.client.logger.debugEnabled = enabled;
        }
    }
}
