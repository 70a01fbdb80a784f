/*
 * Carries the paused state of DeviceInfoCollector.collectAppData: config, service and appKey keep
 * their values across a suspension, and result receives the value the call resumes with.
 */
package io.elbevia.sdk.core.internal;

import androidx.annotation.NonNull;

import io.elbevia.sdk.core.models.WTInitialConfig;

public final class ConfigContinuation extends fc.c_2 {
    public Object result;
    public int label;
    public WTInitialConfig config;
    public final DeviceInfoCollector owner;
    public DeviceInfoCollector service;
    public String appKey;

    public ConfigContinuation(DeviceInfoCollector service, fc.c_2 cont) {
        super(cont);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        this.result = result;
        // Setting the top bit makes label negative (label 1 becomes 0x80000001) before
        // collectAppData is re-entered with this same object.
        this.label |= Integer.MIN_VALUE;
        return owner.collectAppData(this);
    }
}
