package ir.tapsell.sdk;

import androidx.room.y_2;

import app.mediation.AdRequestHandler;
import dagger.internal.Provider;

/**
 * A provider built over two other providers; kind 5 gives the in-house ad loader over the context
 * and the manifest meta-data, kind 12 gives the debounced ad-request entry over
 * the request handler and the SDK config.
 */
public final class SdkBinding implements Provider<Object> {
    public final Provider first;
    public final int kind;
    public final Provider second;

    public SdkBinding(Provider first, int kind, Provider second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 5:
                return new ads.AdLoader((android.content.Context) this.first.get(), (app.core2.ManifestHolder) this.second.get());
            case 12:
                return new AdRequestHandler((lorveno.AdRequestHandler) this.first.get(), (y_2) this.second.get());
            default:
                throw new IllegalStateException("No provider role of kind " + this.kind);
        }
    }
}
