package app.billing.model;

/** A billing outcome: the market's or the helper's response code and a message. */
public class BillingResult {
    public final int responseCode;
    public final String message;

    public BillingResult(int responseCode, String message) {
        this.responseCode = responseCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "BillingResult: " + message + " (" + responseCode + ")";
    }
}
