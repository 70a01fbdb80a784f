package app.billing.model;

/**
 * The outcome of a purchase flow with its native status, the payment activity's result code, the
 * market's own response code (null when none came back) and whether it ended while launching.
 */
public final class DetailedBillingResult extends BillingResult {
    public final String nativeStatus;
    public final int androidResultCode;
    public final Integer marketResponseCode;
    public final boolean fromLaunch;

    public DetailedBillingResult(int responseCode, String message, String nativeStatus, int androidResultCode,
            Integer marketResponseCode, boolean fromLaunch) {
        super(responseCode, message);
        this.nativeStatus = nativeStatus;
        this.androidResultCode = androidResultCode;
        this.marketResponseCode = marketResponseCode;
        this.fromLaunch = fromLaunch;
    }
}
