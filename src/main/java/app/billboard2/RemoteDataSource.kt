/*
 * Handles network access for billboards. It builds two API services once, at construction, from
 * base URLs read from parameters with fixed fallbacks. Each suspend call switches to
 * Dispatchers.IO and returns a Result.
 */
package app.billboard2

import common.TaggedAdapter as VariantHolder
import common.createService
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.core.moshi.MoshiFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.core2.PrefsHolder as PreferenceStore

class RemoteDataSource(
    val dataStore: AdResponseMapper,
    val preferences: PreferenceStore,
    parameters: MoshiRoomAdapter,
    moshi: MoshiFactory,
    factory: VariantHolder
) {
    val serveApi: AdApi = factory.createService(
        parameters.getString("serveApiBaseUrl", "https://ads.example/"),
        AdApi::class.java,
        moshi)
    @JvmField
    val eventApi: ReportApi = factory.createService(
        parameters.getString("eventApiBaseUrl", "https://stats.example/"),
        ReportApi::class.java,
        moshi)

    suspend fun fetchConfig(): Result<Map<String, Any?>> = withContext(Dispatchers.IO) {
        // runCatching turns any exception from the call into a failed Result, so callers must
        // check the Result in place of catching.
        runCatching { serveApi.fetchConfig() }
    }

    /**
     * Despite its name, this calls callUrl on the event service with adId as the argument, and
     * gives Unit on success.
     */
    @JvmName("fetchAd")
    suspend fun fetchAd(adId: String): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching { eventApi.callUrl(adId) }
    }

    suspend fun sendEvents(events: List<Event>): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching { eventApi.sendEvents(events) }
    }
}
