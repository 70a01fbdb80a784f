/*
 * Describes a response that could not be decoded as a retryable ApiResult with no status code,
 * adding the decoder's message to its description.
 */
package io.elbevia.sdk.core.internal

internal data class DecodingError(
    val message: String?,
) : ApiResult() {
    private val errorMessage: String = "Failed to decode the response: $message"
    override val description: String
        get() = errorMessage

    override val isRetryable: Boolean
        get() = retryable

    private val retryable: Boolean = true
    override val statusCode: Int? = null
}
