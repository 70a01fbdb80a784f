package guard;

import dagger.internal.Preconditions;

/** Null checks of values a component hands on. */
public final class NullChecks {

    private NullChecks() {
    }

    public static <T> T check(T value) {
        return Preconditions.checkNotNullFromComponent(value);
    }
}
