/*
 * Turns NavController destination changes into automatic screen-view events. attach registers the
 * tracker's single listener and marks the tracker as attached. On each change,
 * onDestinationChanged$lambda$0 resolves a screen name, display label and optional route
 * parameter, builds a PAGE WTScreen with source "navigation" and passes it to ElbeVia.trackScreen.
 * activeCount counts attached trackers across all instances.
 */
package io.elbevia.sdk.core.screen;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentNavigator;

import app.text.MessageFormatter;

import io.elbevia.sdk.core.ElbeVia;
import io.elbevia.sdk.core.internal.NavigationState;
import io.elbevia.sdk.core.models.WTParam;
import io.elbevia.sdk.core.models.WTScreen;
import io.elbevia.sdk.core.models.WTScreenType;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import strings.StringChecks;

import listeners.DestinationChangedListener;

/**
 * Tracks [NavController] destination changes as ElbeVia screen views.
 *
 * Usage:
 * ```kotlin
 * val navController = findNavController(R.id.nav_host_fragment)
 * WTNavigationTracker().attach(navController)
 * ```
 */
public final class WTNavigationTracker {
    /**
     * This flag belongs to the tracker, not to a controller. attach(a) then attach(b) raises
     * activeCount to 1, and detach(a) drops it to 0 while the tracker is still registered on b.
     */
    public boolean attached;
    /**
     * One listener instance per tracker, so detach removes exactly the object that attach added.
     */
    public final NavController.OnDestinationChangedListener destinationListener = new DestinationChangedListener(this);

    public static final NavigationState Companion = new NavigationState();
    /**
     * Shared by all trackers; it rises by one per tracker, however many controllers that tracker
     * is attached to.
     */
    public static final AtomicInteger activeCount = new AtomicInteger(0);

    /**
     * Attach to a [NavController]. Call once after obtaining the [NavController]
     * (e.g. in [android.app.Activity.onCreate] via [android.app.Activity.findNavController]).
     */
    public final void attach(final NavController navController) {
        navController.getClass();
        // The listener is added on every call, but the counter rises only on the first attach.
        navController.addOnDestinationChangedListener(this.destinationListener);
        if (!this.attached) {
            this.attached = true;
            WTNavigationTracker.activeCount.incrementAndGet();
        }
    }

    /**
     * Detach from the [NavController].
     */
    public final void detach(final NavController navController) {
        navController.getClass();
        // The listener is removed even if the tracker was not attached; the counter falls only
        // when the flag was set.
        navController.removeOnDestinationChangedListener(this.destinationListener);
        if (this.attached) {
            this.attached = false;
            WTNavigationTracker.activeCount.decrementAndGet();
        }
    }

    /**
     * Handle navigation transition by emitting screen view from destination route metadata.
     */
    public static final void onDestinationChanged$lambda$0(final WTNavigationTracker WTNavigationTracker, final NavController navController, final NavDestination destination, final Bundle arguments) {
        WTNavigationTracker.getClass();
        navController.getClass();
        destination.getClass();

        // The name and the display label both come from the label when one is set; otherwise the
        // display name stays null.
        final String screenName = resolveScreenName(destination);
        final CharSequence label = destination.getLabel();
        final String screenDisplayName = label != null ? label.toString() : null;

        final Map<String, WTParam> screenParams = new LinkedHashMap<>();
        final String route = DestinationRoutes.routeOf(destination);
        // The "route" parameter is added only when the destination has a route.
        if (route != null) {
            screenParams.put("route", new WTParam(route));
        }
        final WTScreenType screenType = WTScreenType.PAGE;
        // An empty parameter map is sent as null, not as an empty map.
        final Map<String, WTParam> params = screenParams.isEmpty() ? null : screenParams;
        final WTScreen screen = new WTScreen(screenName, screenType, screenDisplayName, "navigation", params);
        // Marks the screen as auto-tracked, as opposed to one reported by the app.
        screen.setAuto(true);
        ElbeVia.trackScreen(screen);
    }

    /**
     * Resolve screen-view name from the label, fragment class name, route or id of the destination.
     */
    public static String resolveScreenName(final NavDestination destination) {
        // Priority order: label, then fragment class name, then route, then id.
        if (destination.getLabel() != null) {
            return String.valueOf(destination.getLabel());
        } else if (destination instanceof FragmentNavigator.Destination) {
            final String className = ((FragmentNavigator.Destination) destination).getClassName();
            className.getClass();
            final int midInt = className.lastIndexOf('.');
            // The package is dropped from the class name, so "com.example.ui.HomeFragment" gives
            // "HomeFragment", and a name with no dot is returned whole.
            return midInt == -1 ? className : className.substring(midInt + 1, className.length());
        } else if (DestinationRoutes.routeOf(destination) != null) {
            final String route = DestinationRoutes.routeOf(destination);
            route.getClass();
            return route;
        } else {
            // The final fallback, when there is no label, fragment class or route, is
            // MessageFormatter.format on the numeric destination id with the prefix
            // "destination_".
            return MessageFormatter.format(destination.getId(), "destination_");
        }
    }
}
