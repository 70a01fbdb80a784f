/*
 * Carries the paused state of DeviceInfoCollector.collectMotionData and keeps three MotionData
 * steps alive across its suspensions.
 */
package io.elbevia.sdk.core.internal;

import android.content.Context;

import androidx.annotation.NonNull;

public final class ContextContinuation extends fc.c_2 {
    public Object result2;
    public Object result;
    public int label;
    public final DeviceInfoCollector owner;
    public MotionData step1;
    public MotionData step2;
    public MotionData step3;

    public ContextContinuation(DeviceInfoCollector service, fc.c_2 cont) {
        super(cont);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        this.result2 = result;
        // The resumed value goes into result2, not result. The top bit of label is set before
        // collectMotionData is re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return owner.collectMotionData((Context) null, this);
    }
}
