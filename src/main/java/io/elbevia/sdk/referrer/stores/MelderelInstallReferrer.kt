/*
 * Fetches the install referrer from the Melderel client and wraps it in a ReferrerInfo tagged
 * "melderel". getInstallReferrer moves to Dispatchers.Default, confirms the SDK classes load, then
 * calls fetchReferrer, which turns the client's callback connection into one suspending call.
 * Every listener path ends the connection before resuming, and handleReferrerError only turns a
 * failed setup code into a log line.
 */
package io.elbevia.sdk.referrer.stores

import android.content.Context
import io.elbevia.sdk.referrer.ReferrerInfo
import io.elbevia.sdk.referrer.utils.CustomLogger
import io.elbevia.sdk.referrer.utils.LogLevel
import ir.melderel.referrersdk.api.InstallReferrerStateListener
import ir.melderel.referrersdk.api.MelderelReferrerClient
import ir.melderel.referrersdk.api.ReferrerDetails
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Reads the install referrer from the Melderel client. Every failure path, including an unavailable
 * SDK, an error code, an empty referrer or a thrown error, ends as null, so callers never get an
 * exception from here.
 */
internal class MelderelInstallReferrer : InstallReferrerProvider {
    /**
     * The result is whatever fetchReferrer resumes with, or null from either catch branch; the try
     * covers both the availability check and the fetch.
     */
    override suspend fun getInstallReferrer(
        context: Context,
        logger: CustomLogger
    ): ReferrerInfo? = withContext(Dispatchers.Default) {
        try {
            // Checked first so a missing SDK returns null before any client is built.
            if (!isInstallReferrerAvailable()) {
                logger.log(LogLevel.INFO, "Melderel referrer is not available")
                return@withContext null
            }

            coroutineScope {
                fetchReferrer(context, logger)
            }
        } catch (error: TimeoutCancellationException) {
            // Matched ahead of the Throwable branch so a timeout is logged under its own message.
            logger.log(LogLevel.ERROR, "Melderel referrer timeout occurred", error)
            null
        } catch (error: Throwable) {
            logger.log(LogLevel.ERROR, "Melderel referrer exception occurred: $error", error)
            null
        }
    }

    /**
     * Suspends until a listener callback resumes the continuation or the caller cancels. Example:
     * code 0 with referrer "abc" resumes ReferrerInfo("abc", "melderel", click, begin); code 6
     * logs NOT_FOUND and resumes null.
     */
    private suspend fun fetchReferrer(context: Context, logger: CustomLogger): ReferrerInfo? {
        return suspendCancellableCoroutine { continuation ->
            val referrerClient =
                MelderelReferrerClient.newBuilder(context).build()
            referrerClient.startConnection(object : InstallReferrerStateListener {
                // Resumes only while still active, because resuming an already resumed
                // continuation throws.
                override fun onInstallReferrerServiceDisconnected() {
                    logger.log(LogLevel.WARNING, "Melderel referrer Failed: SERVICE_DISCONNECTED")
                    referrerClient.endConnection()
                    if (continuation.isActive) {
                        continuation.resume(null)
                    }
                }

                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    // The wait may already be over or cancelled when setup completes; the
                    // connection is still closed so it is not left open.
                    if (!continuation.isActive) {
                        referrerClient.endConnection()
                        return
                    }

                    // 0 means the connection was set up successfully
                    if (responseCode != 0) {
                        // Only logs; the caller sees null whatever the code.
                        handleReferrerError(responseCode, logger)
                        referrerClient.endConnection()
                       continuation.resume(null)
                        return
                    }

                    try {
                        val response: ReferrerDetails = referrerClient.installReferrer
                        val referrerUrl = response.installReferrer

                        // An empty string counts as no referrer, so callers get null rather than a
                        // ReferrerInfo with an empty URL.
                        if (referrerUrl.isEmpty()) {
                            logger.log(LogLevel.DEBUG, "Melderel referrer Failed: Melderel THERE IS NO REFERRER")
                            referrerClient.endConnection()
                            continuation.resume( null)
                            return
                        }

                        val referrerInfo = ReferrerInfo(
                            referrerUrl,
                            "melderel",
                            response.referrerClickTimestampSeconds,
                            response.installBeginTimestampSeconds
                        )

                        referrerClient.endConnection()
                        continuation.resume(referrerInfo)

                    } catch (e: Throwable) {
                        logger.log(LogLevel.ERROR, "Melderel referrer details exception occurred: $e", e)
                        referrerClient.endConnection()
                        // Rethrown into the suspended caller, where getInstallReferrer's Throwable
                        // branch logs it again and returns null.
                        continuation.resumeWithException(e)
                    }
                }
            })

            // Registered after startConnection, so cancelling the wait, such as from a caller's
            // timeout, closes the client.
            continuation.invokeOnCancellation {
                referrerClient.endConnection()
            }
        }
    }

    /**
     * Returns nothing; codes not listed, such as 7, log "UNKNOWN (code=7)".
     */
    private fun handleReferrerError(responseCode: Int, logger: CustomLogger) {
        val errorMessage = when (responseCode) {
            1 ->
                "FEATURE_NOT_SUPPORTED: Melderel client is not installed or not compatible"
            -1 ->
                "SERVICE_DISCONNECTED: Referrer SDK is not able to connect to Melderel client"
            5 ->
                "DEVELOPER_ERROR: Not authorized to read the referrer"
            6 ->
                "NOT_FOUND: No referrer record found for this app"
            else ->
                "UNKNOWN (code=$responseCode)"
        }
        logger.log(LogLevel.WARNING, "Melderel referrer Failed: $errorMessage")
    }

    /**
     * The two catch branches cover the ways a missing class shows up at runtime; any other error
     * reaches getInstallReferrer's Throwable catch.
     */
    private fun isInstallReferrerAvailable(): Boolean {
        return try {
            // Touching the companion fails when the Melderel SDK is missing at runtime
            MelderelReferrerClient.Companion
            true
        } catch (e: ClassNotFoundException) {
            false
        } catch (e: NoClassDefFoundError) {
            false
        }
    }
}
