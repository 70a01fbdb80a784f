/*
 * Called with a request outcome map, it logs an "http" telemetry record with the normalized
 * endpoint, request id, attempt and elapsed milliseconds, merged with the outcome entries.
 */
package io.elbevia.sdk.core.internal

internal class HttpOutcomeLogger(
    private val endpoint: String,
    private val requestParams: Map<String, Any>?,
    private val attempt: Int,
    private val startTime: Long,
) : (Map<String, Any>) -> Unit {
    override fun invoke(outcome: Map<String, Any>) {
        if (!TelemetryLogger.isEnabled()) return
        val path = TelemetryLogger.normalizePath(endpoint)
        // Successes are logged only for public endpoints; other outcomes always pass.
        if (path !in HttpApiClient.publicEndpoints && outcome["outcome"] == "success") return
        TelemetryLogger.log(
            "http",
            mapOf(
                "endpoint" to path,
                "request_id" to requestParams?.get("request_id") as? String,
                "attempt" to attempt,
                "duration_ms" to (System.currentTimeMillis() - startTime),
            ) + outcome,
        )
    }
}
