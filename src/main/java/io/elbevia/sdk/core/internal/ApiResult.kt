package io.elbevia.sdk.core.internal

/**
 * Outcome of an HTTP request.
 */
abstract class ApiResult {

    /** HTTP status code, or null when there is none. */
    abstract val statusCode: Int?

    /** Whether the failed request may succeed on a later attempt. */
    abstract val isRetryable: Boolean

    /** Human-readable description of the result. */
    abstract val description: String
}
