package app.billing;

import app.billingcore.BillingResult;

/**
 * Receives the result of an asynchronous billing step.
 */
public interface ResultCallback {
    void onResult(BillingResult billingResult);
}
