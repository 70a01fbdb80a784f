/*
 * Pairs a Dispatcher2 with the shared FillCaches; both are checked for null on construction, and
 * getDispatcher returns the dispatcher.
 */
package app.mediation;

import app.core2.Dispatcher2;

public final class RequestContext {
    public final Dispatcher2 config;
    public final FillCaches caches;

    public RequestContext(Dispatcher2 dispatcher2, FillCaches caches) {
        dispatcher2.getClass();
        caches.getClass();
        this.config = dispatcher2;
        this.caches = caches;
    }

    public Dispatcher2 getDispatcher() {
        return this.config;
    }
}
