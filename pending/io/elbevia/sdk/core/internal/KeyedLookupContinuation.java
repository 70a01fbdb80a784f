/*
 * Carries the paused state of TrackerCore.createClickMatch and keeps the items list and key string
 * alive across suspensions.
 */
package io.elbevia.sdk.core.internal;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class KeyedLookupContinuation extends fc.c_2 {
    public Object result;
    public int label;
    public final TrackerCore owner;
    public TrackerCore repository;
    public ArrayList items;
    public String key;

    public KeyedLookupContinuation(TrackerCore service, fc.c_2 cont) {
        super(cont);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        this.result = result;
        // Sets the top bit of label, then re-enters createClickMatch with this object as its
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return owner.createClickMatch((String) null, this);
    }
}
