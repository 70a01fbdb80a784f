package dispatching;

import app.core2.Dispatcher2;

import dagger.internal.Provider;

/**
 * Provides the SDK's work dispatcher; kind is the variant the callers pass.
 */
public final class DispatcherProviderFactory implements Provider<Dispatcher2> {
    public final int kind;

    public DispatcherProviderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Dispatcher2 get() {
        return new Dispatcher2();
    }
}
