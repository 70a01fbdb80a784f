// Stand-in for the outside legacy ad SDK's background task (not served); kind 0 initializes the
// SDK for the application with the given key,
// kind 2 makes the next ad request of a request session.
package ir.tapsell.sdk;

import android.app.Application;

public final class a_2 implements Runnable {

    private final Object target;
    private final int kind;
    private final Object argument;

    public a_2(Object target, int kind, Object argument) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                Tapsell.initialize((Application) target, (String) argument);
                break;
            case 2:
                ((o_2) target).next(argument);
                break;
            default:
                throw new IllegalStateException("Unknown task kind " + kind);
        }
    }
}
