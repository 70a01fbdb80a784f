package app.billboard;

import java.util.function.Function;

/**
 * Maps a value to its name: the key that name-ordered comparisons sort by.
 */
public final class KeyExtractor implements Function<Object, String> {
    public static final KeyExtractor INSTANCE = new KeyExtractor();

    @Override
    public String apply(Object value) {
        return String.valueOf(value);
    }
}
