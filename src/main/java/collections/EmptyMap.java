/*
 * Exposes one shared immutable empty map; any put into it throws UnsupportedOperationException.
 */
package collections;

import java.util.Collections;
import java.util.Map;

/**
 * The shared empty map.
 */
public final class EmptyMap {

    public static final Map<Object, Object> INSTANCE = Collections.emptyMap();

    private EmptyMap() {
    }
}
