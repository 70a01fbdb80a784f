/*
 * Carries the paused state of DeviceInfoCollector.collectAdvertisingIds and keeps the service and
 * its DeviceIdentifierLoader across suspensions.
 */
package io.elbevia.sdk.core.internal;

import androidx.annotation.NonNull;

public final class PersistContinuation extends fc.c_2 {
    public Object result;
    public int label;
    public final DeviceInfoCollector owner;
    public DeviceInfoCollector service;
    public DeviceIdentifierLoader identifierLoader;

    public PersistContinuation(DeviceInfoCollector service, fc.c_2 cont) {
        super(cont);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        this.result = result;
        // Sets the top bit of label, then resumes through collectAdvertisingIds with this object.
        this.label |= Integer.MIN_VALUE;
        return owner.collectAdvertisingIds(null, this);
    }
}
