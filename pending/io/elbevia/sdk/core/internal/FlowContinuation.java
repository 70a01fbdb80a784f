/*
 * Carries the paused state of HttpApiClient.waitForTokenRefresh and holds the flow reference
 * across suspensions.
 */
package io.elbevia.sdk.core.internal;

import androidx.annotation.NonNull;

public final class FlowContinuation extends fc.c_2 {
    public int label;
    public final HttpApiClient owner;
    public dd.a_2 flow;
    public Object result;

    public FlowContinuation(HttpApiClient service, fc.c_2 cont) {
        super(cont);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        this.result = result;
        // After the sign bit of label is set, resumption goes back through waitForTokenRefresh
        // with this object.
        this.label |= Integer.MIN_VALUE;
        return owner.waitForTokenRefresh(this);
    }
}
