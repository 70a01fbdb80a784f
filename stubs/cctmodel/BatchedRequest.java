package cctmodel;

import java.util.List;

/**
 * Stand-in for the data transport CCT backend's batched log request: the requests it carries.
 */
public final class BatchedRequest {
    public final List<Object> logRequests;

    public BatchedRequest(List<Object> logRequests) {
        this.logRequests = logRequests;
    }
}
