package ir.tapsell.mediation.core.internal.init;

import ir.tapsell.mediation.core.internal.TapsellException;

public class ComponentNotAvailableException extends TapsellException {

    public ComponentNotAvailableException(String message) {
        super(message);
    }
}
