/*
 * Bundles one snapshot of display properties as an immutable value, giving size in both
 * density-independent units and pixels, plus mode and orientation settings.
 */
package io.elbevia.sdk.core.internal

data class ScreenInfo(
    val widthDp: Float,
    val heightDp: Float,
    val widthPx: Int,
    val heightPx: Int,
    val dpi: Int,
    val density: String?,
    val screenSizeCategory: String?,
    val screenFormat: String?,
    val uiMode: String,
    val uiStyle: String,
    val fontScaleCategory: Int,
    val softwareDimming: Boolean,
    val screenAlwaysOn: Boolean,
    val refreshRage: Float,
    val orientation: Int,
)
