/*
 * Holds the switches for automatic screen tracking, with Gson names for JSON mapping. By default
 * it tracks activities, fragments and dialogs, excludes no screens, excludes framework package
 * prefixes and sets a 500 ms deduplication window.
 */
package io.elbevia.sdk.core.screen

import com.google.gson.annotations.SerializedName

data class WTScreenAutoTrackingConfig(
    @SerializedName("enabled") val enabled: Boolean = true,
    @SerializedName("auto_track_activities") val autoTrackActivities: Boolean = true,
    @SerializedName("auto_track_fragments") val autoTrackFragments: Boolean = true,
    @SerializedName("auto_track_dialogs") val autoTrackDialogs: Boolean = true,
    @SerializedName("excluded_screens") val excludedScreens: Set<String> = emptySet(),
    @SerializedName("excluded_packages") val excludePackages: Set<String> = DEFAULT_EXCLUDED_PACKAGES,
    @SerializedName("deduplication_window_ms") val deduplicationWindowMs: Long = 500L
) {
    companion object {
        /**
         * Each entry ends in a dot, so it names a package prefix rather than one class.
         */
        private val DEFAULT_EXCLUDED_PACKAGES = setOf(
            "androidx.",
            "com.google.",
            "android.",
            "com.android."
        )

        
        /**
         * Holds simple class names without packages; being in the companion, Gson doesn't
         * serialize it and config JSON can't change it.
         */
        internal val INTERNAL_FRAGMENT_BLOCKLIST = setOf(
            "SupportRequestManagerFragment",
            "ReportFragment",
            "NavHostFragment",
            "SupportMapFragment",
            "SupportStreetViewPanoramaFragment"
        )
    }

}
