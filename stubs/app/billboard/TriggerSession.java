package app.billboard;

import java.util.ArrayDeque;
import java.util.Queue;

import kotlin.jvm.functions.Function1;

/*
 * Stands in for the Firebase measurement client's trigger-URI registration (play-services-measurement,
 * served only under obfuscated names and not from Maven Central): the pieces app.fid.FidStore's
 * registration callback (onSuccess/onFailure, sendUriSources) uses.
 */
public class TriggerSession {
    public final Object component;
    public boolean registering;
    public boolean backgroundRestricted;
    public int retryDelay = 1;
    public DelayedTask retryTask;

    private final Queue<TriggerUriInfo> pending = new ArrayDeque<>();
    private final Function1<TriggerUriInfo, ?> register;
    private Thread thread;

    /** register starts the registration of one URI; its callback reports back to this session. */
    public TriggerSession(Object component, Function1<TriggerUriInfo, ?> register) {
        this.component = component;
        this.register = register;
    }

    /** All calls come from the thread that made the first one. */
    public synchronized void verifyThread() {
        if (thread == null) {
            thread = Thread.currentThread();
        } else if (thread != Thread.currentThread()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public Queue<TriggerUriInfo> pendingUris() {
        return pending;
    }

    /** Starts the next queued URI, unless one is in flight. */
    public void registerNext() {
        if (registering) {
            return;
        }
        TriggerUriInfo next = pending.poll();
        if (next != null) {
            registering = true;
            register.invoke(next);
        }
    }
}
