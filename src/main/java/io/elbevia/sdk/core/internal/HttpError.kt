package io.elbevia.sdk.core.internal

data class HttpError(
    val message: String?,
    val errorStatusCode: Int,
    val retryAfterMs: Long?,
    @JvmField
    val errorCode: Int?,
    @JvmField
    val errorDetails: String?
) : ApiResult() {

    /**
     * toString turns a null message into the text "null", so description is never null.
     */
    override val description: String = message.toString()

    // Server errors, auth failures, timeouts and rate limits may succeed on a later attempt
    override val isRetryable: Boolean =
        errorStatusCode >= 500 || errorStatusCode == 401 || errorStatusCode == 408 || errorStatusCode == 429

    override val statusCode: Int? = errorStatusCode

    /**
     * No-arg form stands for a failed token refresh; 401 makes isRetryable true.
     */
    constructor() : this(
        message = "Authentication error, Token refresh failed",
        errorStatusCode = 401,
        retryAfterMs = null,
        errorCode = null,
        errorDetails = null
    )
}
