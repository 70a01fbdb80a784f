/*
 * Carries the paused state of PackageInfoProvider.execute and keeps the repository reference and
 * the resumed value.
 */
package io.elbevia.sdk.core.internal;

import androidx.annotation.NonNull;

public final class FlagContinuation extends fc.c_2 {
    public int label;
    public final PackageInfoProvider owner;
    public PackageInfoProvider repository;
    public Object result;

    public FlagContinuation(PackageInfoProvider service, fc.c_2 cont) {
        super(cont);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        this.result = result;
        // Marks label with its top bit and calls execute again, with this object as its
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return owner.execute(false, this);
    }
}
