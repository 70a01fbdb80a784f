package di;

import dagger.internal.Provider;

/**
 * A provider of one component member, as the billboard component wires them.
 */
public interface Lazy2<T> extends Provider<T> {
}
