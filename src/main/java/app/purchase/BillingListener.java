package app.purchase;

/**
 * Told of the outcome of a billing request.
 */
public interface BillingListener {
}
