package app.billing.model;

/** Whether the billing helper is bound to the market's service and set up. */
public final class ConnectionInfo {
    public volatile boolean connected;
}
