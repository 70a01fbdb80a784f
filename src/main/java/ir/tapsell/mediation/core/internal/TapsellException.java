package ir.tapsell.mediation.core.internal;

public class TapsellException extends RuntimeException {

    public TapsellException(String message) {
        super(message);
    }

    public TapsellException(String message, Throwable cause) {
        super(message, cause);
    }
}
