package app.configerrors;

/**
 * The rollouts metadata of a config could not be read.
 */
public final class RolloutException extends Exception {
    public RolloutException(String message, Throwable cause) {
        super(message, cause);
    }
}
