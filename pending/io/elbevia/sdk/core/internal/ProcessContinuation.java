/*
 * Carries the paused state of DeviceInfoCollector.collectSensorData, with two Object slots and
 * four MotionData slots kept across its suspensions.
 */
package io.elbevia.sdk.core.internal;

import androidx.annotation.NonNull;

public final class ProcessContinuation extends fc.c_2 {
    public Object result;
    public int label;
    public final DeviceInfoCollector owner;
    public Object step1;
    public Object step2;
    public MotionData step3;
    public MotionData step4;
    public MotionData step5;
    public MotionData step6;

    public ProcessContinuation(DeviceInfoCollector service, fc.c_2 cont) {
        super(cont);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        this.result = result;
        // Sets the top bit of label, then re-enters collectSensorData with this object as its
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return owner.collectSensorData(null, (fc.c_2) this);
    }
}
