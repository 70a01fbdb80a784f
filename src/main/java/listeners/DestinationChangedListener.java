/*
 * Forwards each NavController destination change to the held tracker by calling
 * WTNavigationTracker's static handler with the tracker, controller, destination and arguments
 * unchanged.
 */
package listeners;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import io.elbevia.sdk.core.screen.WTNavigationTracker;

public final class DestinationChangedListener implements NavController.OnDestinationChangedListener {
    public final WTNavigationTracker tracker;

    public DestinationChangedListener(WTNavigationTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * NavController may pass null arguments when the destination has none.
     */
    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        WTNavigationTracker.onDestinationChanged$lambda$0(tracker, controller, destination, arguments);
    }
}
