package io.elbevia.sdk.core.screen;

import androidx.navigation.NavDestination;

import java.lang.reflect.Method;

public final class DestinationRoutes {
    private DestinationRoutes() {
    }

    /** The destination's route, or null where it has none or the navigation library has no routes. */
    public static String routeOf(NavDestination destination) {
        try {
            Method getRoute = destination.getClass().getMethod("getRoute");
            return (String) getRoute.invoke(destination);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
