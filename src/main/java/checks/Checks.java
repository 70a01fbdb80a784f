/*
 * Passes a provided value through Dagger's provides-method null check, which throws on null.
 */
package checks;

import dagger.internal.Preconditions;

public final class Checks {
    private Checks() {
    }

    public static <T> T requireProvided(T value) {
        return Preconditions.checkNotNullFromProvides(value);
    }
}
