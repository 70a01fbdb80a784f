/*
 * Fetches the install referrer through the Android Install Referrer library and wraps it in a
 * ReferrerInfo tagged "playstore". getInstallReferrer switches to Dispatchers.Default and
 * delegates to fetchReferrer, which suspends until the setup callback resumes the continuation
 * with a ReferrerInfo, with null, or with an exception. Any failure, thrown or resumed, is logged
 * and becomes null in getInstallReferrer's catch blocks.
 */
package io.elbevia.sdk.referrer.stores

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import io.elbevia.sdk.referrer.ReferrerInfo
import io.elbevia.sdk.referrer.utils.CustomLogger
import io.elbevia.sdk.referrer.utils.LogLevel
import java.util.Objects
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

internal class PlayStoreInstallReferrer : InstallReferrerProvider {
    /**
     * The try covers both the availability check and the fetch, so errors from either are logged
     * and turned into null.
     */
    override suspend fun getInstallReferrer(
        context: Context,
        logger: CustomLogger
    ): ReferrerInfo? = withContext(Dispatchers.Default) {
        try {
            if (!isInstallReferrerAvailable()) {
                logger.log(LogLevel.INFO,"PlayStore referrer is not available")
                return@withContext null
            }

            coroutineScope {
                fetchReferrer(context, logger)
            }
        } catch (error: TimeoutCancellationException) {
            // Matched ahead of Throwable so a timeout is logged under its own message.
            logger.log(LogLevel.ERROR,"PlayStore referrer timeout occurred", error)
            null
        } catch (error: Throwable) {
            logger.log(LogLevel.ERROR,"PlayStore referrer exception occurred: $error",error)
            null
        }
    }

    /**
     * Each branch of the response switch resumes the continuation once. Example: OK with referrer
     * "abc" resumes ReferrerInfo("abc", "playstore", click, begin); SERVICE_UNAVAILABLE resumes
     * null.
     */
    private suspend fun fetchReferrer(context: Context, logger: CustomLogger): ReferrerInfo? {
        return suspendCancellableCoroutine { continuation ->
            val referrerClient =
                InstallReferrerClient.newBuilder(context).build()
            referrerClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    when (responseCode) {
                        // Unsupported and unavailable service both log a warning, close the
                        // connection and resume null.
                        InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                            logger.log(LogLevel.WARNING,"PlayStore referrer Failed: FEATURE_NOT_SUPPORTED")
                            referrerClient.endConnection()
                            continuation.resume(null)

                        }
                        InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                            logger.log(LogLevel.WARNING,"PlayStore referrer Failed: SERVICE_UNAVAILABLE")
                            referrerClient.endConnection()
                            continuation.resume(null)
                        }
                        InstallReferrerResponse.OK -> {
                            try {

                                val response: ReferrerDetails = referrerClient.installReferrer
                                // Typed nullable because the value comes from a Java getter; null
                                // and empty both count as no referrer.
                                val referrerUrl: String? = response.installReferrer
                                if (referrerUrl == null || referrerUrl.isEmpty()) {
                                    logger.log(LogLevel.DEBUG,"PlayStore referrer Failed: THERE IS NO REFERRER")
                                    referrerClient.endConnection()
                                    continuation.resume(null)
                                    return
                                }
                                val referrerClickTimestampSeconds: Long =
                                    response.referrerClickTimestampSeconds
                                val installBeginTimestampSeconds: Long =
                                    response.installBeginTimestampSeconds
                                // Reads the getter again; a null here would throw
                                // NullPointerException, caught below and passed to the caller.
                                val referrerInfo = ReferrerInfo(
                                    Objects.requireNonNull(response.installReferrer),
                                    "playstore",
                                    referrerClickTimestampSeconds,
                                    installBeginTimestampSeconds
                                )
                                referrerClient.endConnection()
                                continuation.resume(referrerInfo)
                            } catch (e: Throwable) {
                                logger.log(LogLevel.ERROR,"PlayStore referrer details exception occurred: $e",e)
                                referrerClient.endConnection()
                                // Hands the failure to the suspended caller, where
                                // getInstallReferrer logs it a second time and returns null.
                                continuation.resumeWithException(e)
                            }
                        }
                        else -> {
                            // Covers any code other than the three above; here the continuation
                            // resumes before the connection ends.
                            logger.log(LogLevel.WARNING,"PlayStore referrer Failed: UNKNOWN")
                            continuation.resume(null)
                            referrerClient.endConnection()
                        }
                    }
                }

                // Empty, so a disconnect does not resume the continuation; only the setup callback
                // or cancellation ends the wait.
                override fun onInstallReferrerServiceDisconnected() {}
            })

            // Closes the client if the waiting coroutine is cancelled before a callback resumes
            // it.
            continuation.invokeOnCancellation {
                referrerClient.endConnection()
            }
        }
    }

    /**
     * Returns true with no check, so getInstallReferrer always goes on to fetchReferrer.
     */
    private fun isInstallReferrerAvailable(): Boolean {
        return true
    }
}
