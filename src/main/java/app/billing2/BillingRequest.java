package app.billing2;

import java.util.List;

/**
 * One queued native call: kind is the operation name; payload is a purchase's developer payload
 * and extra its extra argument or a consume's purchase token.
 */
public final class BillingRequest {
    public final String kind;
    public final String productId;
    public final String productType;
    public final String payload;
    public final String extra;
    public final List<String> productIds;
    public final String requestTag;

    public BillingRequest(String kind, String productId, String productType, String payload, String extra, List<String> productIds, String requestTag) {
        this.kind = kind;
        this.productId = productId;
        this.productType = productType;
        this.payload = payload;
        this.extra = extra;
        this.productIds = productIds;
        this.requestTag = requestTag;
    }
}
