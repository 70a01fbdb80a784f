/*
 * Wraps an ApiResult error as a BaseModel that carries no value.
 */
package io.elbevia.sdk.core.internal

internal data class Failure(val error: ApiResult) : BaseModel<Nothing>()
