package io.elbevia.sdk.core.internal

/**
 * Detailed information about a validation failure.
 * Provides context-specific details for different validation failures.
 */
internal data class WTValidationDetail(
    val rule: String,
    val field: String,
    val limit: Int? = null,
    val actualLength: Int? = null,
    val key: String? = null,
    val matched: String? = null
)
