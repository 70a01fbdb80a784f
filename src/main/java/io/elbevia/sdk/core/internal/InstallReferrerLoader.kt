/*
 * Loads the install referrer once and publishes it through companion fields. fetchReferrerInfo
 * first returns any stored value. Otherwise it fetches on Dispatchers.IO, stores a non-null result
 * and sets the fields. referrerLoaded becomes true in both paths, even when nothing was found.
 */
package io.elbevia.sdk.core.internal

import android.content.Context
import io.elbevia.sdk.referrer.WTInstallReferrer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InstallReferrerLoader(
    val context: Context,
) {
    val logger: WTLogger = WTLogger.Companion.instance
    private val sdkStorage = SdkPreferenceStore.Companion.getInstance(context)

    suspend fun fetchReferrerInfo() {
        // Check if the referrer was previously stored to avoid re-fetching
        var info: WTReferrerInfo? = sdkStorage.getReferrerInfo()
        if (info != null) {
            referrerInfo = info
            referrerLoaded = true
            return
        }

        // A null result is not stored, so a later call finds storage empty and fetches again.
        info = withContext(Dispatchers.IO) { fetchReferrerInfo(this@InstallReferrerLoader) }
        if (info != null) {
            sdkStorage.putValue(StorageKey.REFERRER_INFO, info)
        }

        referrerInfo = info
        referrerLoaded = true
    }

    companion object {
        @JvmField
        var referrerLoaded = false
        @JvmField
        internal var referrerInfo: WTReferrerInfo? = null

        internal fun isReferrerReady(referrerLoader: InstallReferrerLoader) = referrerLoader.checkReferrerAvailable()

        // verify the referrer sdk is available or not
        private fun InstallReferrerLoader.checkReferrerAvailable(): Boolean =
            try {
                // Touching the object fails when the referrer library is absent from the app, and
                // the catch turns that into false.
                WTInstallReferrer
                true
            } catch (t: Throwable) {
                WTLogger.Companion.instance.logInfo("ElbeVia-referrer sdk is not available, error= $t")
                false
            }
    }
}
