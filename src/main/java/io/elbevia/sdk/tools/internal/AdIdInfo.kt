/*
 * Holds one advertising-id result; any field may be null when its source lacks it.
 */
package io.elbevia.sdk.tools.internal

internal data class AdIdInfo(
    val id: String?,
    val src: String?,
    val trackingEnabled: Boolean?,
    val attempt: Int?,
)
