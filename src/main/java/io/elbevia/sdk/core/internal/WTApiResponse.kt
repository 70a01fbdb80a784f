/*
 * Gson decodes the response envelope using the JSON keys in SerializedName; result is kept as a
 * raw JsonElement.
 */
package io.elbevia.sdk.core.internal

import com.google.gson.annotations.SerializedName

internal data class WTApiResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("result") val result: com.google.gson.JsonElement?,
    @SerializedName("message") val message: String?,
    @SerializedName("error_code") val errorCode: Int? = null,
    @SerializedName("error_details") val errorDetails: String? = null
)
