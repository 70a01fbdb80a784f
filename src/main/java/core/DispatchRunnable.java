/*
 * A Runnable chosen by kind. Kind 24 reads the constructor's last three arguments, in order, as a
 * cancel flag, a Completer and the action; any other kind throws IllegalStateException naming that
 * kind.
 */
package core;

import java.util.concurrent.atomic.AtomicBoolean;

import futures.Completer;

import kotlin.jvm.functions.Function0;

/**
 * Kind 24: runs the action on the executor unless it was cancelled first, and completes the
 * completer with its result or failure.
 */
public final class DispatchRunnable implements Runnable {

    private final Object first;
    private final int kind;
    private final Object second;
    private final Object third;

    public DispatchRunnable(Object first, int kind, Object second, Object third) {
        this.first = first;
        this.kind = kind;
        this.second = second;
        this.third = third;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        switch (kind) {
            case 24: {
                AtomicBoolean cancelled = (AtomicBoolean) first;
                Completer completer = (Completer) second;
                Function0 action = (Function0) third;
                // The flag is checked once, before invoking: a cancel set after this point does
                // not stop the action, and a task cancelled earlier returns without touching the
                // completer.
                if (cancelled.get()) {
                    return;
                }
                try {
                    completer.set(action.invoke());
                } catch (Throwable throwable) {
                    completer.setException(throwable);
                }
                break;
            }
            default:
                throw new IllegalStateException("Unknown task kind " + kind);
        }
    }
}
