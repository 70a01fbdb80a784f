package bindings;

import app.core2.PrefsHolder;
import app.core2.TaskIdHolder;

import dagger.internal.Provider;

/**
 * kind selects what get builds; 6: the holder of the ids kept in the preferences store that source
 * provides.
 */
public final class WrappingFactory implements Provider<Object> {
    public final Object source;
    public final int kind;

    public WrappingFactory(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return new TaskIdHolder((PrefsHolder) ((Provider) source).get());
    }
}
