package encoders;

import encoding.EncodingContext;

import java.io.IOException;

/* Stands in for the Firebase encoders' (firebase-encoders) Encoder: writes one value into an encoding context. */
public interface BaseEncoder {
    void encode(Object value, EncodingContext context) throws IOException;
}
