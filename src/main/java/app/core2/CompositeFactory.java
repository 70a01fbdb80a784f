/*
 * Builds a new RequestManager on each get, reading its executor, id holder, scheduler and config
 * store from four providers stored as plain Objects.
 */
package app.core2;

import androidx.room.y_2;

import app.context.ContextHolder;

import dagger.internal.Provider;

import requests.RequestManager;

/**
 * kind selects what get builds; 0: the user identity manager from the executor, id holder,
 * scheduler and config store providers.
 */
public final class CompositeFactory implements Provider<Object> {
    public final Object executor;
    public final Object taskIds;
    public final Object scheduler;
    public final Object settings;
    public final int kind;

    public CompositeFactory(Object executor, Object taskIds, Object scheduler, Object settings, int kind) {
        this.executor = executor;
        this.taskIds = taskIds;
        this.scheduler = scheduler;
        this.settings = settings;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // Each field must hold a Provider of the type it is cast to here, or get throws
        // ClassCastException; every call reads the providers again.
        return new RequestManager(
                (Dispatcher2) ((Provider) executor).get(),
                (TaskIdHolder) ((Provider) taskIds).get(),
                (ContextHolder) ((Provider) scheduler).get(),
                (y_2) ((Provider) settings).get());
    }
}
