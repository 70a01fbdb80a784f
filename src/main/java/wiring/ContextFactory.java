package wiring;

import android.content.Context;

import app.core2.PrefsHolder;
import dagger.internal.Provider;
import di.Creator;
import ir.tapsell.mediation.core.moshi.MoshiFactory;
import ir.tapsell.sdk.TriggerController;

/**
 * kind 5: the SDK's PrefsHolder over first (moshi) and second (application context); kind 16: the
 * TriggerController (application context and trigger scheduler) that second builds.
 */
public final class ContextFactory implements Creator {
    public final Provider<?> first;
    public final int kind;
    public final Provider<?> second;

    public ContextFactory(Provider<?> first, int kind, Provider<?> second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 5:
                return new PrefsHolder((MoshiFactory) first.get(), (Context) second.get());
            case 16:
                return (TriggerController) second.get();
            default:
                throw new IllegalStateException("Unknown ContextFactory kind " + kind);
        }
    }
}
