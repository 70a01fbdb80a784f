/*
 * Receives fragment resume callbacks and checks the screen tracker's settings. Nothing beyond the
 * check runs unless tracking is enabled and fragment auto-tracking is switched on.
 */
package io.elbevia.sdk.core.internal;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class FragmentLifecycleTracker extends FragmentManager.FragmentLifecycleCallbacks {

    public final ScreenAutoTracker tracker;

    /**
     * Keeps the tracker so that each callback reads its current config.
     */
    public FragmentLifecycleTracker(ScreenAutoTracker screenAutoTracker) {
        tracker = screenAutoTracker;
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment fragment) {
        if (tracker.trackingConfig.getEnabled() && tracker.trackingConfig.getAutoTrackFragments()) {
            // Foreground state is read but not used here.
            boolean foreground = tracker.foreground;
        }
    }
}
