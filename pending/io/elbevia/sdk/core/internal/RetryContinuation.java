/*
 * Carries the paused state of TrackerCore.submitRequest and keeps the repository and the
 * ServerEndpoint being submitted.
 */
package io.elbevia.sdk.core.internal;

import androidx.annotation.NonNull;

public final class RetryContinuation extends fc.c_2 {
    public Object result;
    public int label;
    public final TrackerCore owner;
    public TrackerCore repository;
    public ServerEndpoint request;

    public RetryContinuation(TrackerCore service, fc.c_2 cont) {
        super(cont);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        this.result = result;
        // Sets the sign bit of label, then calls submitRequest again with this object as its
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return owner.submitRequest(null, null, false, this);
    }
}
