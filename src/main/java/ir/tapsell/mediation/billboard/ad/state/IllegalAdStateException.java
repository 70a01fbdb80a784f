package ir.tapsell.mediation.billboard.ad.state;

import ir.tapsell.mediation.core.internal.TapsellException;

/**
 * A drawer call that does not fit the state the ad is in.
 */
public final class IllegalAdStateException extends TapsellException {
    public IllegalAdStateException(String message) {
        super(message);
    }
}
