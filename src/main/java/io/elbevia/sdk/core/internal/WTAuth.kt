/*
 * Pairs an auth token with a wise ID, serialized as auth_token and wise_id.
 */
package io.elbevia.sdk.core.internal

import com.google.gson.annotations.SerializedName

internal data class WTAuth(
    @SerializedName("auth_token") val authToken: String,
    @SerializedName("wise_id") val wiseId: String,
)
