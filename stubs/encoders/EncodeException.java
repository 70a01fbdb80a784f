package encoders;

/**
 * Stand-in for the data encoders' failure to encode a value.
 */
public final class EncodeException extends RuntimeException {
    public EncodeException(String message) {
        super(message);
    }
}
