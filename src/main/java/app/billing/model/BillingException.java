package app.billing.model;

/** A failed billing step, carrying its result. */
public final class BillingException extends Exception {
    public final BillingResult result;

    public BillingException(BillingResult result) {
        super(result.message);
        this.result = result;
    }
}
