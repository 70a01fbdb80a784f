/*
 * Carries the paused state of DeviceInfoCollector.fetchExtensionFields and holds only the service
 * reference and the resumed value.
 */
package io.elbevia.sdk.core.internal;

import androidx.annotation.NonNull;

import java.util.HashMap;

public final class MapContinuation2 extends fc.c_2 {
    public Object result;
    public int label;
    public final DeviceInfoCollector owner;
    public DeviceInfoCollector service;

    public MapContinuation2(DeviceInfoCollector service, fc.c_2 cont) {
        super(cont);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        this.result = result;
        // With the sign bit of label set, fetchExtensionFields is called again with this object.
        this.label |= Integer.MIN_VALUE;
        return owner.fetchExtensionFields((HashMap) null, this);
    }
}
