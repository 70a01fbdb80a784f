package encoding;

import encoders.BaseEncoder;
import encoders.ValueEncoder;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

/* Stands in for the Firebase encoders' (firebase-encoders-proto) encoder context: the output stream and the encoders by class that nested values are written with. */
public final class EncodingContext {
    public final OutputStream output;
    public final Map<Object, Object> objectEncoders;
    public final Map<Object, Object> valueEncoders;
    public final ValueEncoder fallbackEncoder;

    public EncodingContext(OutputStream output, Map<Object, Object> objectEncoders, Map<Object, Object> valueEncoders, ValueEncoder fallbackEncoder) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /** Writes a nested value with the encoder registered for its class, else the fallback. */
    public EncodingContext add(Object value) throws IOException {
        Object encoder = objectEncoders.get(value.getClass());
        if (encoder == null) {
            encoder = valueEncoders.get(value.getClass());
        }
        ((BaseEncoder) (encoder != null ? encoder : fallbackEncoder)).encode(value, this);
        return this;
    }
}
