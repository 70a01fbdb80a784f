/*
 * Carries the paused state of TrackerCore.checkActivityTimes, with index, repository and flow
 * keeping their values across suspensions.
 */
package io.elbevia.sdk.core.internal;

import androidx.annotation.NonNull;

public final class IndexContinuation extends fc.c_2 {
    public Object result;
    public int label;
    public int index;
    public final TrackerCore owner;
    public TrackerCore repository;
    public dd.a_2 flow;

    public IndexContinuation(TrackerCore service, fc.c_2 cont) {
        super(cont);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        this.result = result;
        // Sets the top bit of label, then re-enters checkActivityTimes with this object cast to
        // its continuation type.
        this.label |= Integer.MIN_VALUE;
        return owner.checkActivityTimes((int) 0, (fc.c_2) this);
    }
}
