package io.elbevia.sdk.core.internal

/**
 * Only success is required; the result, message and error fields may be absent.
 */
internal data class WTApiResponse(
    @g9.b_2("success") val success: Boolean,
    @g9.b_2("result") val result: com.google.gson.h_2?,
    @g9.b_2("message") val message: String?,
    @g9.b_2("error_code") val errorCode: Int? = null,
    @g9.b_2("error_details") val errorDetails: String? = null
)
