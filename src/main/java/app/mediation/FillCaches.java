/*
 * Bundles two CallbackList instances; AdNetworkManager invokes requestCache after updating the
 * enabled networks.
 */
package app.mediation;

import app.util.CallbackList;

public final class FillCaches {
    public final CallbackList requestCache = new CallbackList();
    public final CallbackList response = new CallbackList();
}
