package assembly;

import android.content.Context;

import app.context.ContextHolder;

import dagger.internal.Provider;

/**
 * kind selects what get builds; 9: the SDK's task scheduler over the context that contextProvider
 * gives. The executor and preferences providers are kept for the scheduler's graph.
 */
public final class TripleFactory implements Provider<Object> {
    public final Object contextProvider;
    public final int kind;
    public final Object executor;
    public final Object prefsFactory;

    public TripleFactory(Object contextProvider, int kind, Object executor, Object prefsFactory) {
        this.contextProvider = contextProvider;
        this.kind = kind;
        this.executor = executor;
        this.prefsFactory = prefsFactory;
    }

    @Override
    public Object get() {
        return new ContextHolder((Context) ((Provider) contextProvider).get());
    }
}
