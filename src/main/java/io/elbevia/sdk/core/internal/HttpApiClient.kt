/*
 * Sends JSON requests through OkHttp and decodes the response bodies with Gson into WTApiResponse,
 * returning either RequestSuccess or Failure. performRequest builds the URL and the request
 * through buildRequest, runs the call on the IO dispatcher and retries by calling itself again.
 * After a thrown exception it waits retryPolicy.retryInterval and raises attempt by one. After a
 * 401 on an authenticated request it calls refreshToken and starts again with attempt 1 and
 * tokenRetries plus 1. tokenProvider supplies the bearer token and tokenRefresher renews it, while
 * tokenVersion and the refreshSignal mutex let concurrent 401s share one refresh. setTokenProvider
 * must be called first, or every authenticated request fails at once.
 */
package io.elbevia.sdk.core.internal

import com.google.gson.Gson
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Generic HTTP client based on OkHttp + Gson.
 * Handles serialization, error handling, and retries.
 */
class HttpApiClient(
    private val httpClient: OkHttpClient,
    private val retryPolicy: RetryPolicy
) {
    private val gson = Gson()
    /**
     * Limits only the token-refresh cycles counted by tokenRetries, so a request can refresh and
     * resend up to three times; network retries are limited separately by retryPolicy.maxRetries.
     */
    private val maxRetries = 3

    /**
     * Returns true when renewal worked; when null, refreshToken reports failure.
     */
    private var tokenRefresher: (suspend () -> Boolean)? = null
    private var tokenProvider: (() -> String?)? = null
    /**
     * True only while refreshToken runs the refresher, which lets waitForTokenRefresh skip the
     * mutex when no refresh is running.
     */
    @Volatile private var refreshInProgress = false
    /**
     * Raised after each successful refresh; a request captures it before sending, so a later 401
     * can tell whether the token changed in the meantime.
     */
    @Volatile private var tokenVersion = 0L
    /**
     * Held for the whole refresh, so a coroutine that locks it blocks until the refresh ends.
     */
    private val refreshSignal = Mutex()

    /**
     * Unified method to perform API requests.
     * @param baseUrl The base URL.
     * @param endpoint The path (e.g., "config", "v1/users").
     * @param method HTTP Method (GET, POST, PUT).
     * @param params Body parameters (only required for POST/PUT).
     */
    internal suspend fun performRequest(
        baseUrl: String,
        endpoint: String,
        method: String = "POST",
        params: Map<String, Any?>? = null,
        refreshToken: Boolean = true,
        attempt: Int = 1,
        tokenRetries: Int = 0
    ): BaseModel<WTApiResponse?> {
        // If token refresh is required and a refresh is currently running,
        // wait for it so this request sends the latest Authorization header.
        if (refreshToken) {
            waitForTokenRefresh()
            val t = tokenProvider?.invoke()
            // A missing or blank token returns at once, with no network call and no retry.
            if (t.isNullOrBlank()) {
                return Failure(ConnectionError("Not authenticated yet (missing auth token)"))
            }
        }
        // Captured after any wait, so it normally matches the token that buildRequest reads just
        // below.
        val requestTokenVersion = tokenVersion

        // Checked on entry to every recursive call, so attempt numbers above the policy limit stop
        // before any network work.
        if (attempt > retryPolicy.maxRetries) {
            return Failure(ConnectionError("Max retries exceeded"))
        }

        try {
            // Resolve the endpoint relative to the base URL
            val finalUrl = runCatching { URL(URL(baseUrl.ifBlank { System.getProperty(SERVER_SETTING, "") }), endpoint) }.getOrElse {
                WTLogger.Companion.instance.error("Url parsing error for endpoint '$endpoint': $it", exception = it)
                return Failure(UnknownError("endpoint is not valid"))
            }

            val request = buildRequest(finalUrl, method, params, refreshToken)

            WTLogger.Companion.instance.debug("🚀 REQUEST ($attempt) => ${request.method.uppercase()} ${request.url}", notify = true)
            if ("Authorization" in request.headers.names()) {
                // Only a placeholder is logged, never the token value.
                WTLogger.Companion.instance.debug("-- HEADERS => ${request.headers["Authorization"]?.let { "Bearer ***" }}", notify = true)
            }
            WTLogger.Companion.instance.debug("-- PARAMETERS => ${gson.toJson(params ?: emptyMap<String, Any>())}", notify = true)

            val startMs = System.currentTimeMillis()

            // Captures endpoint, attempt and startMs; the details map is added last, so its keys
            // override the common fields.
            fun logOutcome(details: Map<String, Any?>) {
                TelemetryLogger.log(
                    type = "http",
                    fields = mapOf(
                        "endpoint" to endpoint,
                        "attempt" to attempt,
                        "duration" to TelemetryLogger.since(startMs)
                    )
                        + details
                )
            }

            // execute() blocks, so it runs on the IO dispatcher; exceptions from it reach the
            // outer catch and are retried.
            val response = withContext(Dispatchers.IO) { httpClient.newCall(request).execute() }
            val code = response.code

            if (response.isSuccessful) {
                // string() reads the whole body; a null body ends the request without a retry.
                val bodyString = response.body?.string() ?: return Failure(ConnectionError("No response body (HTTP $code)"))
                WTLogger.Companion.instance.debug("RESPONSE (${request.url}) => $bodyString", notify = true)

                try {
                    // Catching the decode error here keeps it out of the outer catch, which would
                    // otherwise retry the request.
                    val wtApiResponse = gson.fromJson(bodyString, WTApiResponse::class.java)
                    logOutcome(mapOf("outcome" to "success", "status" to code))
                    return RequestSuccess(wtApiResponse)
                } catch (e: Throwable) {
                    WTLogger.Companion.instance.error("Decoding api success response failed: error= $e", exception = e)
                    logOutcome(mapOf(
                        "outcome" to "decode_error",
                        "status" to code,
                        "message" to e.message,
                        "retryable" to true
                    ))
                    return Failure(DecodingError(e.message))
                }
            }

            // Applies only to authenticated requests, and only while tokenRetries is below 3; a
            // fourth 401 takes the generic error path below.
            if (code == 401 && refreshToken && tokenRetries < maxRetries) {
                logOutcome(mapOf(
                    "outcome" to "http_error",
                    "status" to code,
                    "message" to "Unauthorized (token refresh)",
                    "retryable" to true
                ))
                // Close the response before performing the refresh.
                response.close()

                // Passing the version captured before sending lets refreshToken skip the refresh
                // if another coroutine already renewed the token.
                val success = refreshToken(requestTokenVersion)
                if (success) {
                    // The resend resets attempt to 1 but keeps the count of refreshes, so network
                    // retries and refresh retries have separate budgets.
                    WTLogger.Companion.instance.debug("Token refreshed successfully, retrying request...", notify = true)
                    // Retry immediately with a fresh attempt count
                    return performRequest(baseUrl, endpoint, method, params, refreshToken, 1, tokenRetries + 1)
                } else {
                    WTLogger.Companion.instance.error("❌ Token refresh failed")
                    return Failure(HttpError())
                }
            }

            var errorDetails: String? = null
            var errorCode: Int? = null
            val errBodyString = response.body?.string() ?: "Server Error without data!"
            val errorMessage = try {

                val wtApiResponse = gson.fromJson(errBodyString, WTApiResponse::class.java)
                errorCode = wtApiResponse?.errorCode
                errorDetails = wtApiResponse?.errorDetails
                // Falls back to the raw body text when the parsed object is null or has no
                // message.
                wtApiResponse?.message ?: errBodyString
            } catch (e: Throwable) {
                WTLogger.Companion.instance.error("Decoding api error response failed", exception = e)
                errBodyString
            }

            WTLogger.Companion.instance.warn("❌ REQUEST => $endpoint failed: API ERROR ($code)", notify = true)
            WTLogger.Companion.instance.warn("❌ REQUEST => ${request.method.uppercase()} ${request.url}\nPARAMETERS => ${gson.toJson(params ?: emptyMap<String, Any>())}, \nRESPONSE => API ERROR ($code) => $errorMessage", notify = true)

            // Only whole seconds are understood: "120" gives 120000 ms, while a date or any other
            // non-numeric value gives 0, so retryAfterMs is null.
            val retryHeaderSeconds = response.header("Retry-After")?.trim()?.toLongOrNull() ?: 0
            val retryAfterMs = if (retryHeaderSeconds > 0) retryHeaderSeconds * 1000 else null

            // HTTP errors other than the 401 case are returned and never retried here; isRetryable
            // is only reported to telemetry.
            val httpError = HttpError(
                message = errorMessage,
                errorStatusCode = code,
                retryAfterMs = retryAfterMs,
                errorCode = errorCode,
                errorDetails = errorDetails
            )

            logOutcome(mapOf(
                "outcome" to "http_error",
                "status" to code,
                "error_code" to errorCode,
                "message" to errorMessage,
                "error_details" to TelemetryLogger.truncate(errorDetails),
                "retry_after_ms" to httpError.retryAfterMs,
                "retryable" to httpError.isRetryable
            ))

            return Failure(httpError)
        } catch (e: Throwable) {
            WTLogger.Companion.instance.error("Error in executing request, e=$e", exception = e)
            // This path logs the normalized endpoint, unlike logOutcome, and runs only when
            // telemetry is enabled.
            if (TelemetryLogger.isEnabled()) {
                TelemetryLogger.log(
                    type = "http",
                    fields = mapOf(
                        "endpoint" to TelemetryLogger.normalizePath(endpoint),
                        "attempt" to attempt,
                        "outcome" to "network_error",
                        "network_error" to (e.message ?: e.javaClass.simpleName),
                        "retryable" to true
                    )
                )
            }

            if (!retryPolicy.shouldRetry(attempt)) {
                return Failure(ConnectionError(e.message))
            }

            WTLogger.Companion.instance.debug("Retrying ($attempt) due to: ${e.message}, in ${retryPolicy.retryInterval}s later.", notify = true)
            delay(retryPolicy.retryInterval)
            // tokenRetries is carried over unchanged, so network retries do not reset the refresh
            // budget.
            return performRequest(baseUrl, endpoint, method, params, refreshToken, attempt + 1, tokenRetries)
        }

    }

    private fun buildRequest(url: URL, method: String, params: Map<String, Any?>?, refreshToken: Boolean): Request {
        val requestBuilder = Request.Builder().url(url)

        // 1. Request Headers
        requestBuilder.addHeader("Content-Type", "application/json")
        requestBuilder.addHeader("Accept", "application/json")
        // The same flag that enables the refresh logic also decides whether an Authorization
        // header is sent.
        if (refreshToken) {
            val token = tokenProvider?.invoke()
            if (!token.isNullOrBlank()) {
                requestBuilder.addHeader("Authorization", "Bearer $token")
            }
        }

        // 2. Request Body
        // We only attach a body for PUT/POST
        if (method == "POST" || method == "PUT") {
            val body = if (params != null) {
                val json = gson.toJson(params)
                json.toRequestBody("application/json".toMediaType())
            } else {
                null
            }
            // The method check is case-sensitive, so "post" takes the no-body branch.
            requestBuilder.method(method, body)
        } else {
            // GET / DELETE / HEAD -> no body
            requestBuilder.method(method, null)
        }

        return requestBuilder.build()
    }

    fun setTokenRefresher(refresher: (suspend () -> Boolean)?) {
        this.tokenRefresher = refresher
    }

    fun setTokenProvider(provider: (() -> String?)?) {
        this.tokenProvider = provider
    }

    private suspend fun waitForTokenRefresh() {
        if (!refreshInProgress) return
        WTLogger.Companion.instance.debug("Waiting for token refresh to complete...", notify = true)
        // Locking and then releasing at once only waits for the current holder; if the refresh
        // finished after the flag check, the lock is free straight away.
        refreshSignal.lock()
        refreshSignal.unlock()
        WTLogger.Companion.instance.debug("Token refresh completed, proceeding with request...", notify = true)
    }

    private suspend fun refreshToken(requestTokenVersion: Long): Boolean {
        // Use refreshSignal to coordinate multiple 401s
        refreshSignal.lock()
        try {
            // Check if another request has already refreshed the token while we were waiting
            // If versions differ, we assume the token is fresh for this caller
            if (tokenVersion != requestTokenVersion) {
                 // Example: a request captured version 4, another coroutine refreshed and raised
                 // it to 5, so this caller resends without a second refresh.
                 WTLogger.Companion.instance.debug("Token already refreshed by another request, retrying...", notify = true)
                 return true
            }

            WTLogger.Companion.instance.warn("Token expired (401), attempting refresh...", notify = true)

            // Set while the mutex is held, so new requests that see it block in
            // waitForTokenRefresh until the unlock.
            refreshInProgress = true

            try {
                // A missing refresher returns false without changing the version; both finally
                // blocks still run, clearing the flag and releasing the mutex.
                val refresher = tokenRefresher ?: return false
                val success = refresher()
                // Only success raises the version, so after a failed refresh the next 401 tries
                // again instead of taking the shortcut.
                if (success) tokenVersion++
                return success
            } finally {
                refreshInProgress = false
            }
        } finally {
            // The release sits in finally, so an exception from the refresher still frees any
            // coroutine waiting on the mutex.
            refreshSignal.unlock()
        }
    }

    companion object {
        /**
         * Volatile makes a write to this shared reference visible to other threads.
         */
        @Volatile
        var instance: HttpApiClient? = null

        val publicEndpoints: Set<String> = setOf("config", "auth")

        /** Setting that gives the server address used when the base address is blank. */
        const val SERVER_SETTING = "tracking.server"

    }
}
