package ir.tapsell.mediation.billboard.utils.webview;

import ir.tapsell.mediation.core.internal.TapsellException;

/**
 * A web view operation asked for in a load state that does not allow it.
 */
public final class IllegalWebviewStateException extends TapsellException {
    public IllegalWebviewStateException(String state, String operation) {
        super("Illegal webview state was encountered: `" + operation + "` was called in state " + state);
    }
}
