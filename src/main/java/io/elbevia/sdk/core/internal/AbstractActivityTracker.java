package io.elbevia.sdk.core.internal;

import android.app.Application;

import io.elbevia.sdk.core.screen.WTScreenAutoTrackingConfig;

import java.util.LinkedHashSet;

/**
 * Activity callbacks of the screen auto-tracker, as the lifecycle manager registers and resets them.
 */
public abstract class AbstractActivityTracker implements Application.ActivityLifecycleCallbacks {
    public String current;
    public int count;
    public boolean active;
    public final LinkedHashSet entries = new LinkedHashSet<>();

    /**
     * The auto-tracker needs androidx fragment and navigation; without them no tracker is made.
     */
    public static AbstractActivityTracker create(WTScreenAutoTrackingConfig config) {
        try {
            Object tracker = Class.forName("io.elbevia.sdk.core.internal.ScreenAutoTracker")
                    .getConstructor(WTScreenAutoTrackingConfig.class).newInstance(config);
            return tracker instanceof AbstractActivityTracker ? (AbstractActivityTracker) tracker : null;
        } catch (Throwable th) {
            WTLogger.logWarning(WTLogger.Companion.getInstance(), "Screen auto-tracking is not available: " + th, null, false, 6);
            return null;
        }
    }
}
