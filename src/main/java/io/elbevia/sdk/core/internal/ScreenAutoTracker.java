/*
 * Listens to activity lifecycle callbacks to report screen views automatically. A started-activity
 * counter and a foreground flag follow whether the app is visible. onActivityResumed builds a
 * WTScreen for the resumed activity and passes it to ElbeVia.trackScreen, unless activity tracking
 * is off, the class carries WTNoTrack or is in the config's excluded list, or it is the same class
 * as the last tracked screen. The screen name, display name and parameters come from the
 * WTScreenName annotation first and then from a WTScreenDataProvider implementation. Two helpers,
 * for fragment support and navigation, are created lazily on first read.
 */
package io.elbevia.sdk.core.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.elbevia.sdk.core.ElbeVia;
import io.elbevia.sdk.core.models.WTScreen;
import io.elbevia.sdk.core.models.WTScreenType;
import io.elbevia.sdk.core.screen.WTNavigationTracker;
import io.elbevia.sdk.core.screen.WTNoTrack;
import io.elbevia.sdk.core.screen.WTScreenAutoTrackingConfig;
import io.elbevia.sdk.core.screen.WTScreenDataProvider;
import io.elbevia.sdk.core.screen.WTScreenName;

import java.util.LinkedHashSet;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ScreenAutoTracker implements Application.ActivityLifecycleCallbacks {
    @org.jetbrains.annotations.Nullable()
    public java.lang.String lastActivityName;
    /**
     * Number of activities currently between onStart and onStop.
     */
    public int startedActivityCount;
    public boolean foreground;
    public final WTScreenAutoTrackingConfig trackingConfig;
    public final LinkedHashSet trackedScreens;
    public final Lazy fragmentAutoTrackEnabled$delegate;
    public final Lazy navigationTracker$delegate;

    public ScreenAutoTracker(@org.jetbrains.annotations.NotNull()
    WTScreenAutoTrackingConfig trackingConfig) {
        super();
        this.trackingConfig = trackingConfig;
        trackedScreens = new LinkedHashSet<>();
        fragmentAutoTrackEnabled$delegate = LazyKt.lazy(FragmentAvailability.INSTANCE);
        navigationTracker$delegate = LazyKt.lazy(new StateFactory(this));
    }

    @java.lang.Override()
    public final void onActivityCreated(@org.jetbrains.annotations.NotNull()
    Activity activity, @org.jetbrains.annotations.Nullable()
    Bundle savedInstanceState) {
        // Reading the lazy value forces its first evaluation, and this happens only when tracking
        // and fragment auto-tracking are both on.
        if (trackingConfig.getEnabled() && trackingConfig.getAutoTrackFragments()) {
            ((Boolean) fragmentAutoTrackEnabled$delegate.getValue()).booleanValue();
        }
    }

    // Counts started activities; the first one marks a return to the foreground.
    @java.lang.Override()
    public final void onActivityStarted(@org.jetbrains.annotations.NotNull()
    Activity activity) {
        if (++this.startedActivityCount == 1) {
            foreground = true;
        }
    }

    @java.lang.Override()
    public final void onActivityResumed(@org.jetbrains.annotations.NotNull()
    Activity activity) {
        if (trackingConfig.getEnabled() && trackingConfig.getAutoTrackActivities()) {
            String name = activity.getClass().getName();
            // Resuming the same class again does not count as a new screen. With A tracked, A
            // resuming after a return from an excluded activity B is skipped, because B never
            // replaced lastActivityName.
            if (name.equals(lastActivityName)) {
                foreground = false;
                return;
            }
            foreground = false;
            String className = activity.getClass().getName();
            // Opt-outs are checked by annotation and by the fully qualified class name against the
            // excluded list.
            if (!activity.getClass().isAnnotationPresent(WTNoTrack.class) && !trackingConfig.getExcludedScreens().contains(className)) {
                WTScreenName annotation = activity.getClass().getAnnotation(WTScreenName.class);
                // Name precedence is annotation value, then provider, then simple class name, so
                // an unannotated, non-provider MainActivity is reported as MainActivity.
                String screenName = annotation != null ? annotation.value()
                        : activity instanceof WTScreenDataProvider
                        ? ((WTScreenDataProvider) activity).provideScreenName() : activity.getClass().getSimpleName();
                WTScreenName displayAnnotation = activity.getClass().getAnnotation(WTScreenName.class);
                // The display name has no class-name fallback and stays null when there is neither
                // an annotation nor a provider.
                String displayName = displayAnnotation != null ? displayAnnotation.displayName()
                        : activity instanceof WTScreenDataProvider
                        ? ((WTScreenDataProvider) activity).provideScreenDisplayName() : null;
                // Parameters come only from a WTScreenDataProvider; annotated or plain activities
                // send null.
                Map params = activity instanceof WTScreenDataProvider
                        ? ((WTScreenDataProvider) activity).provideScreenParams() : null;
                WTScreenType type = WTScreenType.PAGE;
                WTScreen screen = new WTScreen(screenName, type, displayName, "activity", params);
                screen.setAuto(true);
                ElbeVia.trackScreen(screen);
                // Set only after the screen has been sent, which the duplicate check above relies
                // on.
                lastActivityName = name;
            }
        }
    }

    @java.lang.Override()
    public final void onActivityPaused(@org.jetbrains.annotations.NotNull()
    Activity activity) {
        activity.isChangingConfigurations();
    }

    @java.lang.Override()
    public final void onActivityStopped(@org.jetbrains.annotations.NotNull()
    Activity activity) {
        // Paired with onActivityStarted; once the count returns to 0, the next start sets
        // foreground again.
        this.startedActivityCount--;
    }

    @java.lang.Override()
    public final void onActivitySaveInstanceState(@org.jetbrains.annotations.NotNull()
    Activity activity, @org.jetbrains.annotations.NotNull()
    Bundle outState) {
    }

    @java.lang.Override()
    public final void onActivityDestroyed(@org.jetbrains.annotations.NotNull()
    Activity activity) {
    }

    public final void trackFragment(androidx.fragment.app.Fragment fragment) {
        WTNavigationTracker.Companion.getClass();
        if (NavigationState.isNavigating()) {
            return;
        }
    }
}
