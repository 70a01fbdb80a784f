package app.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Encoders by the class of value they write.
 */
public final class EncoderRegistry {
    private final Map<Class<?>, Object> encoders = new HashMap<>();

    public EncoderRegistry register(Class<?> type, Object encoder) {
        encoders.put(type, encoder);
        return this;
    }
}
