package io.elbevia.sdk.core.internal

import java.util.HashMap
import java.util.UUID

data class RequestRecord(
    @g9.b_2("id") val id: String,
    @g9.b_2("type") val endpoint: ServerEndpoint,
    @g9.b_2("parameters") val parameters: HashMap<String, Any?>,
    @g9.b_2("timestamp") val timestamp: Long,
    @g9.b_2("attempt") val attempt: Int = 0,
    @g9.b_2("next_attempt_at") val nextAttemptAt: Long = 0L,
    @g9.b_2("state") val stateName: String = "PENDING",
    @g9.b_2("last_error") val lastError: String? = null,
    @g9.b_2("sdk_version_at_create") val sdkVersionAtCreate: String? = null,
    @g9.b_2("schema") val schema: Int = 2
) {
    /**
     * New records get a random id, the current time, attempt 0, PENDING state and schema 2.
     */
    constructor(endpoint: ServerEndpoint, parameters: HashMap<String, Any?>) : this(
        UUID.randomUUID().toString(), endpoint, parameters, System.currentTimeMillis()
    )

    /**
     * Parsed from stateName on each read; state itself carries no annotation.
     */
    val state: DeferredState get() = DeferredState.fromName(stateName)
}
