/*
 * Hands out one object per get(), chosen by kind: kind 22 reads the clock from the ClockModule
 * held as value, and kind 23 builds new request bookkeeping.
 */
package app.modules;

import app.mediation.RequestStorage;
import dagger.internal.Provider;

/**
 * A provider built over one other object; kind 23 gives the mediator's request bookkeeping.
 */
public final class ModuleHolder implements Provider<Object> {
    public final Object value;
    public final int kind;

    public ModuleHolder(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 22:
                // For kind 22, value must be a ClockModule or the cast throws.
                return ((dispatch.ClockModule) this.value).clock.get();
            case 23:
                // Each call returns a fresh, empty RequestStorage, and value is not read.
                return new RequestStorage();
            default:
                // An unknown kind fails at the first get(), not at construction.
                throw new IllegalStateException("No provider role of kind " + this.kind);
        }
    }
}
