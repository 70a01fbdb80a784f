package encoders;

import java.io.IOException;

/* Stands in for the Firebase encoders' (firebase-encoders) EncodingException. */
public final class EncodeFailure extends IOException {
    public EncodeFailure(String message) {
        super(message);
    }
}
