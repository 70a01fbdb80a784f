package io.elbevia.sdk.core.screen;

import io.elbevia.sdk.core.models.WTParam;

import java.util.Map;

/**
 * Allows an Activity or Fragment to customise the screen name and extra parameters
 * that are attached to the auto-tracked screen-view event.
 *
 * Example – inside a Fragment:
 * ```
 * class SettingsFragment : Fragment(), WTScreenDataProvider {
 *     override fun provideScreenName() = "Settings"
 *     override fun provideScreenDisplayName() = "App Settings"
 *     override fun provideScreenParams() = mapOf("section" to WTParam("notifications"))
 * }
 * ```
 */
public interface WTScreenDataProvider {
    /**
     * Human-readable name attached next to the screen name.
     */
    String provideScreenDisplayName();

    /**
     * Name used instead of the one derived automatically for this Activity or Fragment.
     */
    String provideScreenName();

    /**
     * Return extra parameters to attach to the auto-tracked screen-view event.
     */
    Map<String, WTParam> provideScreenParams();
}
