package io.elbevia.sdk.core.internal

data class ConnectionError(val message: String?) : ApiResult() {
    override val description: String get() {
        return "Network error: $message"
    }
    override val isSuccessful: Boolean
        get() = true
    override val statusCode: Int?
        get() = null
}
