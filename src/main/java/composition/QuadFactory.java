package composition;

import androidx.room.y_2;

import app.context.ContextHolder;
import app.core2.Dispatcher2;

import core.TrackingRecord;

import dagger.internal.Provider;

import requests.RequestManager;

/**
 * kind selects what get builds; 4: the SDK config as the config fetch updates it, from the
 * scheduler, config store, executor and user identity providers.
 */
public final class QuadFactory implements Provider<Object> {
    public final Object scheduler;
    public final Object settings;
    public final Object executor;
    public final Object requestManager;
    public final int kind;

    public QuadFactory(Object scheduler, Object settings, Object executor, Object requestManager, int kind) {
        this.scheduler = scheduler;
        this.settings = settings;
        this.executor = executor;
        this.requestManager = requestManager;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return new TrackingRecord(
                (ContextHolder) ((Provider) scheduler).get(),
                (y_2) ((Provider) settings).get(),
                (Dispatcher2) ((Provider) executor).get(),
                (RequestManager) ((Provider) requestManager).get());
    }
}
