/*
 * Holds one server request as a record that Gson can serialize, with its endpoint, parameters,
 * creation time and retry bookkeeping. The state is stored as a plain string and read back as a
 * DeferredState through the state property. A new record starts at attempt 0, next attempt time 0,
 * state PENDING and schema 2.
 */
package io.elbevia.sdk.core.internal

import com.google.gson.annotations.SerializedName

import java.util.HashMap
import java.util.UUID

data class RequestRecord(
    @SerializedName("id") val id: String,
    @SerializedName("type") val endpoint: ServerEndpoint,
    @SerializedName("parameters") val parameters: HashMap<String, Any?>,
    @SerializedName("timestamp") val timestamp: Long,
    @SerializedName("attempt") val attempt: Int = 0,
    @SerializedName("next_attempt_at") val nextAttemptAt: Long = 0L,
    @SerializedName("state") val stateName: String = "PENDING",
    @SerializedName("last_error") val lastError: String? = null,
    @SerializedName("sdk_version_at_create") val sdkVersionAtCreate: String? = null,
    @SerializedName("schema") val schema: Int = 2
) {
    constructor(endpoint: ServerEndpoint, parameters: HashMap<String, Any?>) : this(
        UUID.randomUUID().toString(), endpoint, parameters, System.currentTimeMillis()
    )

    /**
     * The creation time can be passed in, and each record gets a fresh random UUID.
     */
    constructor(type: ServerEndpoint, params: HashMap<String, Any?>, createdAt: Long = System.currentTimeMillis()) : this(
        UUID.randomUUID().toString(), type, params, createdAt
    )

    val state: DeferredState get() = DeferredState.Companion.fromName(stateName)
}
