package mainthread;

import android.os.Handler;

import app.core3.ServiceProvider;

import java.util.concurrent.Executor;

/**
 * Runs work on the main thread through the owner's handler; kind 1 is the task executor's (the
 * handler in the owner's cache).
 */
public final class MainExecutor implements Executor {
    private final ServiceProvider owner;
    private final int kind;

    public MainExecutor(ServiceProvider owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void execute(Runnable runnable) {
        ((Handler) owner.cache).post(runnable);
    }
}
