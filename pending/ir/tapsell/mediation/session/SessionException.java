package ir.tapsell.mediation.session;

import ir.tapsell.mediation.core.internal.TapsellException;

import kotlin.f_2;

public final class SessionException extends TapsellException {

    /**
     * Holds the passed varargs array itself, which is empty when no extras are given.
     */
    public final f_2[] extras;

    public SessionException(String str, f_2... extras) {
        super(str);
        this.extras = extras;
    }
}
