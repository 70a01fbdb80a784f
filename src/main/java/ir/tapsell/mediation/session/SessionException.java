/*
 * An exception for session errors that carries a message plus any number of pairs given at
 * construction, which getParameter returns as string-keyed pairs.
 */
package ir.tapsell.mediation.session;

import ir.tapsell.mediation.core.internal.TapsellException;

import kotlin.Pair;

public final class SessionException extends TapsellException {

    public final Pair[] extras;

    public SessionException(String str, Pair... extras) {
        super(str);
        this.extras = extras;
    }

    @SuppressWarnings("unchecked")
    public final Pair<String, ?>[] getParameter() {
        return (Pair<String, ?>[]) extras;
    }
}
