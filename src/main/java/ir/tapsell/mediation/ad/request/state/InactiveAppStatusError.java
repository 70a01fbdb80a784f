package ir.tapsell.mediation.ad.request.state;

import ir.tapsell.mediation.core.internal.TapsellException;

/** An ad was requested while the app is disabled. */
public final class InactiveAppStatusError extends TapsellException {

    public static final InactiveAppStatusError INSTANCE = new InactiveAppStatusError();

    private InactiveAppStatusError() {
        super("Ad request was rejected: the app is not active.");
    }
}
