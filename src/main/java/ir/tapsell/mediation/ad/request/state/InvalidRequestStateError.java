package ir.tapsell.mediation.ad.request.state;

import ir.tapsell.mediation.core.internal.TapsellException;

/** A request's stored state does not match the event that arrived for it. */
public class InvalidRequestStateError extends TapsellException {
    public InvalidRequestStateError(String message) {
        super(message);
    }
}
