package app.billboard2;

import di.Creator;

/**
 * Shared creators of the billboard component: the state notifier and the pending timed callbacks.
 */
public final class Providers {
    public static final Creator NOTIFIER = new AdStateProvider(2);
    public static final Creator PRESENTER_STATE = new AdStateProvider(0);

    private Providers() {
    }
}
