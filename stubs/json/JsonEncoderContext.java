/*
 * Writes each added value as JSON through JSONObject.wrap and never uses its encoder maps or
 * fallback, unlike the library's context, which encodes each type with its registered encoder.
 */
package json;

import encoders.EncodeException;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the data encoders' JSON writer: writes each added value as JSON to the writer.
 */
public final class JsonEncoderContext {
    public final Writer writer;
    private final Map<Class<?>, Object> objectEncoders;
    private final Map<Class<?>, Object> valueEncoders;
    private final Object fallbackEncoder;
    private final boolean ignoreNullValues;

    public JsonEncoderContext(Writer writer, Map<Class<?>, Object> objectEncoders, Map<Class<?>, Object> valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) {
        this.writer = writer;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    public JsonEncoderContext add(Object value) throws IOException {
        if (value == null) {
            if (!ignoreNullValues) {
                writer.write("null");
            }
            return this;
        }
        Object wrapped = JSONObject.wrap(value);
        if (wrapped == null) {
            throw new EncodeException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        }
        writer.write(wrapped instanceof String ? JSONObject.quote((String) wrapped) : wrapped.toString());
        return this;
    }

    public void close() throws IOException {
        writer.flush();
    }
}
