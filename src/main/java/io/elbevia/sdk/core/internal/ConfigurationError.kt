package io.elbevia.sdk.core.internal

/**
 * A request that cannot be sent because the SDK config lacks what it needs.
 */
data class ConfigurationError(val message: String?) : ApiResult() {
    override val description: String = "Configuration error: $message"
    override val isRetryable: Boolean = true
    override val statusCode: Int? = null
}
