/*
 * Fetches install referrer data from one store's referrer client and converts it into
 * ReferrerInfo. getInstallReferrer moves the work to Dispatchers.IO, logs any thrown failure and
 * returns null, so the facade can go on to its next provider. fetchReferrer turns the client's
 * callback listener into a suspending call. It first checks that the store package is installed
 * and recent enough, then either calls the listener directly with an error or ready signal, or
 * opens a connection. Every listener path disconnects the client before resuming the continuation,
 * and handleReferrerError only turns error codes into warning logs.
 */
package io.elbevia.sdk.referrer.stores

import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Looper
import details.ReferrerDetails
import callback.InstallReferrerError
import callback.ReferrerListener
import connection.ReferrerConnection
import io.elbevia.sdk.referrer.ReferrerInfo
import io.elbevia.sdk.referrer.utils.CustomLogger
import io.elbevia.sdk.referrer.utils.LogLevel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import referrer.ReferrerClient
import referrer.ReferrerClientAction

/**
 * Provides access to the install referrer information from the BridaVio app store.
 *
 * This class implements the [InstallReferrerProvider] interface and handles communication
 * with BridaVio's `ReferrerClient` via a callback-based connection model.
 */
class BridaVioInstallReferrer : InstallReferrerProvider {

    /**
     * Checks whether install referrer service is available in this environment.
     */
    private fun isInstallReferrerAvailable(): Boolean {
        // Returns true unconditionally, so getInstallReferrer always goes on to fetchReferrer.
        return true
    }

    override suspend fun getInstallReferrer(
        context: Context,
        logger: CustomLogger
    ): ReferrerInfo? = withContext(Dispatchers.IO) {
        // Both catches return null instead of rethrowing, so an exception resumed from the
        // listener in fetchReferrer becomes a logged null result here.
        try {
            if (!isInstallReferrerAvailable()) {
                logger.log(LogLevel.INFO, "BridaVio referrer is not available")
                return@withContext null
            }

            // coroutineScope waits for fetchReferrer and rethrows its failure in this try, where
            // the catches below handle it.
            coroutineScope {
                fetchReferrer(
                    context = context,
                    logger = logger
                )
            }

        } catch (e: TimeoutCancellationException) {
            logger.log(LogLevel.ERROR, "BridaVio referrer timeout occurred", e)
            null
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, "BridaVio referrer exception occurred: $e", e)
            null
        }
    }

    /**
     * Initiates the referrer fetch request from BridaVio and returns a result via suspending coroutine.
     *
     * @param context The application context.
     * @param logger A custom logger used to trace and debug issues.
     * @return A [ReferrerInfo] object if the fetch is successful, or `null` otherwise.
     */
    private suspend fun fetchReferrer(
        context: Context, logger: CustomLogger
    ): ReferrerInfo? = suspendCancellableCoroutine { continuation ->

        val application = context as Application
        // The cast needs an Application instance; any other Context throws ClassCastException,
        // which getInstallReferrer logs and turns into null.
        val referrerClient = ReferrerClient(application)

        val listener = object : ReferrerListener {
            override fun onReady() {
                try {
                    // The action built with 0 is invoked below and its result read as
                    // ReferrerDetails, while the connection later uses an action built with 1.
                    val action = ReferrerClientAction(referrerClient, 0)
                    if (!(referrerClient.state == 2 && referrerClient.connection != null)) {
                        throw IllegalStateException("Service not connected. Please start a connection before using the service.")
                    }
                    val response = action.invoke() as ReferrerDetails?

                    val referrer = response?.bundle?.getString("install_referrer")

                    // Access condition using bundle
                    if (response?.bundle == null || referrer == null) {
                        // A missing bundle and a missing install_referrer key both give null
                        // rather than an error, so the facade tries the next store.
                        logger.log(LogLevel.DEBUG, "BridaVio referrer Failed: BridaVio THERE IS NO REFERRER")
                        referrerClient.disconnect()
                        continuation.resume(null)
                        return
                    }

                    // Convert milliseconds → seconds
                    val installTime = response.bundle.getLong("install_begin_timestamp_milliseconds") / 1000
                    // Integer division drops the remainder, so 1234999 ms becomes 1234 s; a key
                    // missing from the bundle reads as 0 from getLong and stays 0.
                    val clickTime = response.bundle.getLong("referrer_click_timestamp_milliseconds") / 1000

                    val result = ReferrerInfo(
                        referrer = referrer,
                        src = "bridavio",
                        clickTime = clickTime,
                        installTime = installTime
                    )

                    // Each exit path of onReady disconnects first and then resumes the
                    // continuation once.
                    referrerClient.disconnect()
                    continuation.resume(result)

                } catch (t: Throwable) {
                    logger.log(LogLevel.ERROR, "BridaVio referrer details exception occurred: $t", t)
                    referrerClient.disconnect()
                    // Resuming with the exception makes fetchReferrer throw, so getInstallReferrer
                    // logs it again and returns null.
                    continuation.resumeWithException(t)
                }
            }

            override fun onError(error: InstallReferrerError) {
                handleReferrerError(error, logger)
                referrerClient.disconnect()
                // Errors resume with null rather than an exception, so the catches in
                // getInstallReferrer are not involved.
                continuation.resume(null)
            }
        }

        // The listener is set before any path below can call it, including the error calls made
        // directly in this method.
        referrerClient.callback = listener

        // A failed lookup, for example when the package is absent, yields null and leads to the
        // not-installed branch.
        val installedInfo: PackageInfo? = try {
            application.packageManager.getPackageInfo("com.farsitel.bazaar", 0)
        } catch (e: Exception) {
            null
        }
        if (installedInfo != null) {
            val bazaarInfo: PackageInfo? = try {
                application.packageManager.getPackageInfo("com.farsitel.bazaar", 0)
            } catch (e: Exception) {
                null
            }
            // The version is 0 when the lookup fails; API 28 and above read longVersionCode, lower
            // levels widen the int versionCode to Long.
            val bazaarVersion = when {
                bazaarInfo == null -> 0L
                Build.VERSION.SDK_INT >= 28 -> bazaarInfo.longVersionCode
                else -> bazaarInfo.versionCode.toLong()
            }
            // Older BridaVio clients do not support the referrer service
            if (bazaarVersion < 1700300L) {
                // Resetting state to 0 before reporting the error leaves the client marked as not
                // connecting.
                referrerClient.state = 0
                listener.onError(InstallReferrerError.ERROR_BAZAAR_IS_NOT_COMPATIBLE)
            } else {
                // Only the connecting path checks the thread; getInstallReferrer runs this on
                // Dispatchers.IO, but a direct call on the main thread throws here.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    throw IllegalThreadStateException("This function has to call off the main thread.")
                }
                // state 1 marks a connection in progress, 2 an established one
                if (referrerClient.state == 2 && referrerClient.connection != null) {
                    listener.onReady()
                } else if (referrerClient.state == 1) {
                    listener.onError(InstallReferrerError.ERROR_SDK_IS_STARTED)
                } else {
                    // State 1 is set before connect() so that the in-progress check above sees
                    // this attempt.
                    referrerClient.state = 1
                    // The connection is created and stored under the client's lock; on success
                    // nothing resumes here and the continuation waits for the listener.
                    val connected = synchronized(referrerClient) {
                        val connection = ReferrerConnection(referrerClient.application, ReferrerClientAction(referrerClient, 1))
                        if (connection.connect()) {
                            referrerClient.connection = connection
                            true
                        } else {
                            false
                        }
                    }
                    if (!connected) {
                        // On failure the client's own handler is called; this method itself does
                        // not resume the continuation on this path.
                        referrerClient.onConnectionFailed()
                    }
                }
            }
        } else {
            referrerClient.state = 0
            listener.onError(InstallReferrerError.ERROR_BAZAAR_IS_NOT_INSTALL)
        }

        // ensure cleanup if coroutine is cancelled.
        continuation.invokeOnCancellation {
            // Cancellation, such as from a surrounding timeout, disconnects the client so a
            // pending connection is not left open.
            referrerClient.disconnect()
        }
    }

    /**
     * Logs a human-readable message for a BridaVio referrer error.
     *
     * @param error The error enum passed from BridaVio's client.
     * @param logger Used for logging human-readable error messages.
     */
    private fun handleReferrerError(error: InstallReferrerError, logger: CustomLogger) {
        // Codes not listed reach the empty branch and are not logged; onError still disconnects
        // and resumes with null.
        when (error) {
            InstallReferrerError.ERROR_BAZAAR_IS_NOT_INSTALL -> logger.log(LogLevel.WARNING, "BridaVio referrer Failed: BridaVio client is not installed on user device")
            InstallReferrerError.ERROR_BAZAAR_IS_NOT_COMPATIBLE -> logger.log(LogLevel.WARNING, "BridaVio referrer Failed: BridaVio client version is not compatible for using the referrer SDK")
            InstallReferrerError.ERROR_SDK_COULD_NOT_CONNECT -> logger.log(LogLevel.WARNING, "BridaVio referrer Failed: Referrer SDK is not able to connect to BridaVio client")
            InstallReferrerError.ERROR_SDK_IS_STARTED -> logger.log(LogLevel.WARNING, "BridaVio referrer Failed: startConnection method is called once before and it is ongoing")
            InstallReferrerError.ERROR_DURING_GETTING_REFERRER_DETAILS -> logger.log(LogLevel.WARNING, "BridaVio referrer Failed: An error has occurred during getting the referrer content")
            InstallReferrerError.ERROR_DURING_CONSUMING_REFERRER -> logger.log(LogLevel.WARNING, "BridaVio referrer Failed: An error has occurred during consuming the referrer content")
            else -> {}
        }
    }
}
