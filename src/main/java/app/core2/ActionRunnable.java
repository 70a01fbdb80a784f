package app.core2;

import kotlin.jvm.functions.Function0;

/**
 * Runs an action handed to one of the SDK executors.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Function0 action;

    public ActionRunnable(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void run() {
        action.invoke();
    }
}
