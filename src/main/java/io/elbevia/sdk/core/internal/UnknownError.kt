/*
 * Represents an unclassified API failure that is never retried; the one-argument form leaves the
 * status code null.
 */
package io.elbevia.sdk.core.internal

data class UnknownError(
    val message: String?,
    val errorStatusCode: Int?
) : ApiResult() {

    override val description: String = "Unknown Error: $message"

    override val isRetryable: Boolean = false

    override val statusCode: Int? = errorStatusCode

    constructor(message: String?) : this(message, null)
}
