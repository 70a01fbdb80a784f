/*
 * Builds the payload for a screen view: it starts from the device dictionary produced by
 * DeviceInfoCollector, then adds a nested screen map and a top-level last screen name.
 */
package io.elbevia.sdk.core.internal

import android.content.Context
import io.elbevia.sdk.core.models.WTScreen

internal class ScreenEventBuilder(
    context: Context,
    private val screen: WTScreen?,
    config: SdkPreferenceStore,
    private val count: Int,
    private val lastScreen: WTScreen?,
) : DeviceInfoCollector(context, config) {

    /**
     * Takes the screen count before the settings and requires a non-null screen.
     */
    constructor(context: Context, screen: WTScreen, screenCount: Int, settings: SdkPreferenceStore, lastScreen: WTScreen?) :
        this(context, screen, settings, screenCount, lastScreen)

    override suspend fun execute(collectLocation: Boolean): HashMap<String, Any?> {
        // Throws IllegalStateException when built through the primary constructor with a null
        // screen.
        val screen = checkNotNull(screen)
        val dictionary = super.execute(collectLocation)

        val screenDictionary = HashMap<String, Any?>()
        screenDictionary["screen_name"] = screen.name
        screenDictionary["screen_type"] = screen.type.sName
        screenDictionary["screen_count"] = count
        screenDictionary["screen_auto_tracked"] = screen.isAuto

        lastScreen?.let {
            screenDictionary["last_screen_name"] = it.name
        }

        // Optional fields are added only when present; an empty display name is left out.
        if (!screen.displayName.isNullOrEmpty()) {
            screenDictionary["screen_display_name"] = screen.displayName
        }

        screen.trigger?.let {
            screenDictionary["screen_trigger"] = it
        }

        screen.params?.let { params ->
            screenDictionary["screen_params"] = params.mapValues { it.value.valueItem }
        }

        val lastScreenName = lastScreen?.name ?: run {
            LogConstants.DEFAULT_LOG_LEVEL
            null
        }

        // Without a previous screen, any last_screen_name already in the base dictionary is
        // removed.
        lastScreenName?.let {
            dictionary["last_screen_name"] = it
        } ?: dictionary.remove("last_screen_name")

        dictionary["screen"] = screenDictionary

        return dictionary
    }
}
