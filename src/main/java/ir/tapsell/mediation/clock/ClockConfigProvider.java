/*
 * Holds providers for JSON options and a config source, and sets up a lazily computed hosts value
 * built from a StartupTask given this instance. The value is computed on the first access to
 * hostsLazy, not at construction.
 */
package ir.tapsell.mediation.clock;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.dispatch.StartupTask;

import app.core4.TaggedHolder;
import app.fid.FidStore;
import dagger.internal.Provider;

public final class ClockConfigProvider {

    public final Provider jsonOptions;
    public final Provider source;
    public final Lazy hostsLazy;

    public ClockConfigProvider(Provider jsonOptions, Provider source) {
        this.jsonOptions = jsonOptions;
        this.source = source;
        this.hostsLazy = LazyKt.lazy(new StartupTask(this, 2));
    }
}
