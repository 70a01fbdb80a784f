package di;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class Memoizer {
    private Memoizer() {
    }

    /**
     * The provider's first result, kept for every later get; T is the type the provider builds.
     */
    @SuppressWarnings("unchecked")
    public static <T> Lazy2<T> memoize(Provider<?> provider) {
        Provider<T> once = DoubleCheck.provider((Provider<T>) provider);
        return once::get;
    }
}
