/*
 * Groups one billing connection's market client, the caller's connection tag, its request queue
 * holder and the purchase currently in progress.
 */
package app.billing2;

import app.billing.MarketBillingHelper;
import app.core4.TaggedHolder;

public final class BillingSession {
    public final MarketBillingHelper client;
    public final String connectionTag;
    public final TaggedHolder requestQueue = new TaggedHolder(23);
    /**
     * Starts true; the usability checks in this package treat a session as usable only once this
     * flag is false.
     */
    public volatile boolean ready = true;
    public volatile BillingRequest activeRequest;

    public BillingSession(MarketBillingHelper client, String connectionTag) {
        this.client = client;
        this.connectionTag = connectionTag;
    }
}
