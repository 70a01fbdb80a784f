package app.chain;

import android.content.Context;

import app.fid.FidStore;
import dagger.internal.Provider;

/**
 * A provider built over two other providers; kind 11 gives the device-time source over the clock
 * component's holder and the application context.
 */
public final class ChainFactory implements Provider<Object> {
    public final Provider first;
    public final int kind;
    public final Provider second;

    public ChainFactory(Provider first, int kind, Provider second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 11:
                return new FidStore((ir.tapsell.mediation.clock.a_2) this.first.get(), (Context) this.second.get());
            default:
                throw new IllegalStateException("No provider role of kind " + this.kind);
        }
    }
}
