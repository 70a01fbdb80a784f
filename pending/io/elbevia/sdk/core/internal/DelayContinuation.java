/*
 * Carries the paused state of HttpApiClient.refreshToken, so that startTime, flow and service
 * survive each suspension inside it.
 */
package io.elbevia.sdk.core.internal;

import androidx.annotation.NonNull;

public final class DelayContinuation extends fc.c_2 {
    public Object result;
    public int label;
    public long startTime;
    public final HttpApiClient owner;
    public dd.a_2 flow;
    public HttpApiClient service;

    public DelayContinuation(HttpApiClient service, fc.c_2 cont) {
        super(cont);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        this.result = result;
        // Sets the sign bit of label, then re-enters refreshToken with this same object as its
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return owner.refreshToken(0L, this);
    }
}
