package ir.tapsell.mediation.core;

import ir.tapsell.mediation.core.internal.TapsellException;

/**
 * An uncaught throwable from the SDK's code, wrapped for reporting.
 */
public class TapsellUnhandledException extends TapsellException {

    public TapsellUnhandledException(String message, Throwable cause) {
        super(message, cause);
    }
}
