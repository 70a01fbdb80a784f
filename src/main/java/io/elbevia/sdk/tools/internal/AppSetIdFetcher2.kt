/*
 * Returns the app set id and scope, caching them in memory and in host storage. A volatile field
 * gives a lock-free fast path, and a coroutine mutex with a second check lets only one concurrent
 * caller fetch.
 */
package io.elbevia.sdk.tools.internal

import io.elbevia.sdk.core.extension.WTExtensionHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class AppSetIdFetcher2 {
    @Volatile
    private var cachedInfo: AppSetIdInfo? = null
    private val mutex = Mutex()

    suspend fun getAppSetIdInfo(host: WTExtensionHost): AppSetIdInfo {
        cachedInfo?.let { return it }
        return mutex.withLock {
            // Checked again under the lock because another coroutine may have filled it while this
            // one waited.
            cachedInfo?.let { return it }
            fetchAppSetId(host).also { cachedInfo = it }
        }
    }

    private suspend fun fetchAppSetId(host: WTExtensionHost): AppSetIdInfo {
        val cachedId = host.getString("WT.GpsAppSetId")
        val cachedScope = host.getString("WT.GpsAppSetIdScope")
        if (cachedId != null && cachedScope != null) {
            return AppSetIdInfo(cachedId, cachedScope)
        }

        val info: AppSetIdInfo? = withContext(Dispatchers.IO) {
            if (!isAvailable(host)) return@withContext null
            AppSetIdClient(host).getAppSetInfo()
        }

        // The fallback may hold nulls, yet it is still cached in memory, so this instance never
        // retries the lookup.
        if (info == null) {
            return AppSetIdInfo(cachedId, cachedScope)
        }

        host.putString("WT.GpsAppSetId", info.id)
        host.putString("WT.GpsAppSetIdScope", info.scope)
        return info
    }

    private fun isAvailable(host: WTExtensionHost): Boolean = true
}
