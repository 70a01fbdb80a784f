/*
 * Retries authentication in the background on a fixed interval until it succeeds, the SDK is
 * disabled, or authenticate throws. The first attempt runs only after one full interval, and each
 * failed attempt waits another before retrying.
 */
package io.elbevia.sdk.core.internal

import kotlinx.coroutines.delay

class AuthRetryLoop(private val owner: ConfigFetcher) {

    suspend fun run() {
        val interval = QueueConfig.DEFAULT.authRetryIntervalMs
        delay(interval)

        while (true) {
            if (!owner.core.isSdkEnabled()) {
                WTLogger.Companion.instance.logDebug("Auth retry stopped: SDK is not enabled")
                return
            }

            // A thrown error ends the loop for good, so onAuthSuccess is never called on that
            // path.
            val authenticated = try {
                owner.authenticate()
            } catch (t: Throwable) {
                WTLogger.Companion.instance.logError(t.message ?: "Auth retry failed permanently", throwable = t)
                return
            }

            if (authenticated) {
                break
            }

            delay(interval)
        }

        WTLogger.Companion.instance.logInfo("SDK authenticated by the background retry job")
        owner.onAuthSuccess(1)
    }
}
