/*
 * A network failure result that carries no HTTP status and is always reported as retryable.
 */
package io.elbevia.sdk.core.internal

data class ConnectionError(val message: String?) : ApiResult() {
    override val description: String get() {
        return "Network error: $message"
    }
    override val isRetryable: Boolean
        get() = true
    override val statusCode: Int?
        get() = null
}
