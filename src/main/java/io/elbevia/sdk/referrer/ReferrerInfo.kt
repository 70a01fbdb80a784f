package io.elbevia.sdk.referrer

/**
 * Represents the install referrer information received from the app store.
 *
 * @property referrer The referrer string passed during installation.
 * @property src The source of the referrer (e.g., "bridavio").
 * @property clickTime epoch time in second when the app ad click was occurred.
 * @property installTime epoch time is second when the app install was occurred.
 */
data class ReferrerInfo(
    val referrer: String,
    val src: String,
    val clickTime: Long,
    val installTime: Long,
)
