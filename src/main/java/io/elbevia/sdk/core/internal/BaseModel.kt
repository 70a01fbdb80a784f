package io.elbevia.sdk.core.internal

/**
 * Outcome of a call: [RequestSuccess] with its value or [Failure] with its error.
 */
sealed class BaseModel<out T>
