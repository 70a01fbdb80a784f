package io.elbevia.sdk.core.internal;

import io.elbevia.sdk.core.screen.WTNavigationTracker;

public final class NavigationState {

    /** Returns true if the navigation tracker's counter is above zero. */
    public static boolean isNavigating() {
        return WTNavigationTracker.activeCount.get() > 0;
    }
}
