package app.billboard2

import app.core.VariantHolder
import ir.tapsell.mediation.core.moshi.MoshiFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import storage.PreferenceStore

internal class RemoteDataSource(
    val dataStore: AdResponseMapper,
    val preferences: PreferenceStore,
    parameters: MoshiRoomAdapter,
    moshi: MoshiFactory,
    factory: VariantHolder
) {
    /**
     * Base URLs come from stored parameters, with built-in defaults when unset.
     */
    val serveApi: AdApi = factory.createService(
        parameters.getString("serveApiBaseUrl", "https://ads.example/"),
        AdApi::class.java,
        moshi)
    val eventApi: ReportApi = factory.createService(
        parameters.getString("eventApiBaseUrl", "https://stats.example/"),
        ReportApi::class.java,
        moshi)

    /**
     * Runs on IO, and runCatching turns network or storage errors into a failed Result instead of
     * throwing.
     */
    suspend fun fetchConfig(): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching { dataStore.saveConfig(serveApi.fetchConfig()) }
    }

    suspend fun fetchAd(adId: String): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching { dataStore.saveAd(serveApi.pullAd(adId)) }
    }

    suspend fun sendEvents(events: List<String>): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching { eventApi.sendEvents(events) }
    }
}
