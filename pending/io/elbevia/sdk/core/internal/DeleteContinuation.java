/*
 * Carries the paused state of the static TrackerCore.sendPendingScreens and holds the key and
 * repository across suspensions.
 */
package io.elbevia.sdk.core.internal;

import androidx.annotation.NonNull;

public final class DeleteContinuation extends fc.c_2 {
    public Object result;
    public int label;
    public Object key;
    public final TrackerCore owner;
    public TrackerCore repository;

    public DeleteContinuation(TrackerCore service, fc.c_2 cont) {
        super(cont);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        this.result = result;
        // Owner is passed as the first argument because the method being resumed is static.
        this.label |= Integer.MIN_VALUE;
        return TrackerCore.sendPendingScreens(owner, this);
    }
}
