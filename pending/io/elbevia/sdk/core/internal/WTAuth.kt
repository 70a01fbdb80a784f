package io.elbevia.sdk.core.internal

internal data class WTAuth(
    @g9.b_2("auth_token") val authToken: String,
    @g9.b_2("wise_id") val wiseId: String,
)
