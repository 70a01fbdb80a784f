package errors;

import com.adobe.fre.FREContext;

/**
 * Throw helpers for rejected arguments and states, and the error event of the AIR extensions.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void rejectArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalArgument(String message) {
        rejectArgument(message);
    }

    public static void assertionFailed(Throwable cause) {
        throw new AssertionError(cause);
    }

    public static void rejectState(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail(String message) {
        rejectState(message);
    }

    public static void illegalState(String message) {
        rejectState(message);
    }

    public static void unsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static void reportException(Exception exception) {
        assertionFailed(exception);
    }

    /** Logs the message without throwing. */
    public static void reportError(String message) {
        android.util.Log.e("ErrorReporter", message);
    }

    /** Sends the exception's message as an "extension:error" event; a failed dispatch is ignored. */
    public static void report(FREContext context, Exception exception) {
        try {
            context.dispatchStatusEventAsync("extension:error", exception.getLocalizedMessage());
        } catch (Exception ignored) {
        }
    }
}
