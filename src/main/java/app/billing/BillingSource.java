package app.billing;

/**
 * Where a billing request's products come from.
 */
public interface BillingSource {
}
