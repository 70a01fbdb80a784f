/*
 * Hands out the shared AppLifecycleManager, creating it lazily from the application context.
 */
package io.elbevia.sdk.core.internal;

import android.content.Context;

import java.util.Objects;

public final class TrackerProvider {
    /**
     * Double-checked locking on this provider ensures that only one instance is created, even
     * under concurrent calls.
     */
    public final AppLifecycleManager getTrackerInstance(Context context) {
        context.getClass();
        AppLifecycleManager instance = AppLifecycleManager.instance;
        if (instance == null) {
            synchronized (this) {
                instance = AppLifecycleManager.instance;
                if (instance == null) {
                    instance = new AppLifecycleManager(Objects.requireNonNull(context.getApplicationContext()));
                    AppLifecycleManager.instance = instance;
                }
            }
        }
        return instance;
    }

    /**
     * Alias of getTrackerInstance.
     */
    public final AppLifecycleManager instance(Context context) {
        return getTrackerInstance(context);
    }

    /**
     * Also returns the shared instance rather than a new one.
     */
    public final AppLifecycleManager create(Context context) {
        return getTrackerInstance(context);
    }
}
