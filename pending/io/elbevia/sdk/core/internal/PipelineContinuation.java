/*
 * Carries the paused state of the static DeviceInfoCollector.collectDeviceData. The values map,
 * the boolean flag and four step slots keep their contents between suspensions.
 */
package io.elbevia.sdk.core.internal;

import androidx.annotation.NonNull;

import java.util.HashMap;

public final class PipelineContinuation extends fc.c_2 {
    public Object result;
    public int label;
    public boolean flag;
    public final DeviceInfoCollector owner;
    public HashMap values;
    public Object step1;
    public Object step2;
    public Object step3;
    public Object step4;

    public PipelineContinuation(DeviceInfoCollector service, fc.c_2 cont) {
        super(cont);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        this.result = result;
        // Resumes the static method with owner as its instance, after label gets its top bit, for
        // example 2 becoming 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return DeviceInfoCollector.collectDeviceData(owner, false, this);
    }
}
