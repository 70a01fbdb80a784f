/*
 * Lazily creates one shared TrackerCore and keeps it in the static TrackerCore.instance field.
 * Creation uses double-checked locking on this object.
 */
package io.elbevia.sdk.core.internal;

import android.content.Context;

import java.util.Objects;

public final class getInstance {

    /**
     * Returns the shared TrackerCore, creating it from the application context on first use.
     */
    public final TrackerCore getInstance(final Context context) {
        // A null context fails here with NullPointerException, before the instance check.
        context.getClass();
        TrackerCore instance = TrackerCore.instance;
        if (instance == null) {
            synchronized (this) {
                // Re-reading inside the lock means a thread that waited on the lock returns the
                // instance another thread just made, instead of building a second one.
                instance = TrackerCore.instance;
                if (instance == null) {
                    // Stores the application context rather than the caller's context;
                    // requireNonNull throws if it is null.
                    Context applicationContext = Objects.requireNonNull(context.getApplicationContext());
                    instance = new TrackerCore(applicationContext);
                    TrackerCore.instance = instance;
                }
            }
        }
        return instance;
    }

    /**
     * Same result as getInstance; it simply delegates.
     */
    public final TrackerCore getTrackerInstance(final Context context) {
        return getInstance(context);
    }
}
