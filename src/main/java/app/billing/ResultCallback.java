/*
 * Callback that receives a single BillingResult, such as the outcome of billing setup.
 */
package app.billing;

import app.billing.model.BillingResult;

public interface ResultCallback {
    void onResult(BillingResult billingResult);
}
