/*
 * Carries the paused state of ScreenEventBuilder.execute and keeps the delegate reference and the
 * resumed value.
 */
package io.elbevia.sdk.core.internal;

import androidx.annotation.NonNull;

public final class ServiceContinuation extends fc.c_2 {
    public Object result;
    public int label;
    public final ScreenEventBuilder owner;
    public ScreenEventBuilder delegate;

    public ServiceContinuation(ScreenEventBuilder service, fc.c_2 cont) {
        super(cont);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        this.result = result;
        // Marks label with its top bit and re-enters execute with this object.
        this.label |= Integer.MIN_VALUE;
        return owner.execute(false, this);
    }
}
