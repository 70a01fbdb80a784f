package io.elbevia.sdk.core.internal

/**
 * Carries the value of a successful call as a BaseModel.
 */
data class RequestSuccess<out T>(val value: T) : BaseModel<T>()
