package d6;

import dagger.internal.Preconditions;

/** The null check on a value a component's provider handed out. */
public final class a_2 {
    private a_2() {
    }

    public static <T> T e(T value) {
        return Preconditions.checkNotNullFromProvides(value);
    }
}
