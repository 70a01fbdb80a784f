package ir.tapsell.mediation.report

import com.squareup.moshi.JsonClass
import app.mediation.FillResult
import app.mediation.NetworkType
import app.task.TaskStatus
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.adnetwork.AdNetworks
import ir.tapsell.mediation.adnetwork.adapter.AdRevenue
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.mediation.time.DeviceTimeInfo
import privacy.PrivacyDefaults
import time.Duration
import java.util.UUID

/**
 * A mediation report. Each report gets its own id and the time it was made; the JSON key "type"
 * tells the kinds apart, and "state" the impression kinds.
 */
internal sealed class Report {

    @JsonClass(generateAdapter = true)
    class Fill(
        @JvmField val requestId: String,
        @JvmField val zoneId: String,
        @JvmField val configId: String,
        @JvmField val connectionType: NetworkType,
        @JvmField val adNetwork: AdNetworks.AdNetwork?,
        @JvmField val subNetwork: String?,
        @JvmField val requestResponseLatency: Duration,
        @JvmField val waterfallId: String,
        @JvmField val fillResponse: List<AdNetworkFillResponse>,
        @JvmField val result: FillResult,
        @JvmField val deviceTimeInfo: DeviceTimeInfo,
        @JvmField val privacySettings: PrivacySettings = currentPrivacySettings(),
        @JvmField val time: Duration = Duration.now(),
        @JvmField val id: String = UUID.randomUUID().toString()
    ) : Report()

    @JsonClass(generateAdapter = true)
    class Refill(
        @JvmField val requestId: String,
        @JvmField val zoneId: String,
        @JvmField val configId: String,
        @JvmField val connectionType: NetworkType,
        @JvmField val adNetwork: AdNetworks.AdNetwork?,
        @JvmField val subNetwork: String?,
        @JvmField val requestResponseLatency: Duration,
        @JvmField val fillResponse: List<AdNetworkFillResponse>,
        @JvmField val result: FillResult,
        @JvmField val deviceTimeInfo: DeviceTimeInfo,
        @JvmField val privacySettings: PrivacySettings = currentPrivacySettings(),
        @JvmField val time: Duration = Duration.now(),
        @JvmField val id: String = UUID.randomUUID().toString()
    ) : Report()

    @JsonClass(generateAdapter = true)
    class Revenue(
        @JvmField val requestId: String,
        @JvmField val zoneId: String,
        @JvmField val configId: String,
        @JvmField val connectionType: NetworkType,
        @JvmField val adNetwork: AdNetworks.AdNetwork?,
        @JvmField val subNetwork: String?,
        @JvmField val requestResponseLatency: Duration,
        @JvmField val deviceTimeInfo: DeviceTimeInfo,
        @JvmField val waterfallId: String,
        @JvmField val revenue: AdRevenue,
        @JvmField val privacySettings: PrivacySettings = currentPrivacySettings(),
        @JvmField val time: Duration = Duration.now(),
        @JvmField val id: String = UUID.randomUUID().toString()
    ) : Report()

    sealed class Impression : Report() {

        @JsonClass(generateAdapter = true)
        class Initial(
            @JvmField val requestId: String,
            @JvmField val waterfallId: String,
            @JvmField val zoneId: String,
            @JvmField val configId: String,
            @JvmField val connectionType: NetworkType,
            @JvmField val adNetwork: AdNetworks.AdNetwork?,
            @JvmField val subNetwork: String?,
            @JvmField val requestResponseLatency: Duration,
            @JvmField val deviceTimeInfo: DeviceTimeInfo,
            @JvmField val privacySettings: PrivacySettings = currentPrivacySettings(),
            @JvmField val time: Duration = Duration.now(),
            @JvmField val id: String = UUID.randomUUID().toString()
        ) : Impression()

        @JsonClass(generateAdapter = true)
        class Verified(
            @JvmField val requestId: String,
            @JvmField val waterfallId: String,
            @JvmField val zoneId: String,
            @JvmField val configId: String,
            @JvmField val connectionType: NetworkType,
            @JvmField val adNetwork: AdNetworks.AdNetwork?,
            @JvmField val subNetwork: String?,
            @JvmField val requestResponseLatency: Duration,
            @JvmField val deviceTimeInfo: DeviceTimeInfo,
            @JvmField val privacySettings: PrivacySettings = currentPrivacySettings(),
            @JvmField val time: Duration = Duration.now(),
            @JvmField val id: String = UUID.randomUUID().toString()
        ) : Impression()

        @JsonClass(generateAdapter = true)
        class Failed(
            @JvmField val requestId: String,
            @JvmField val waterfallId: String,
            @JvmField val zoneId: String,
            @JvmField val configId: String,
            @JvmField val connectionType: NetworkType,
            @JvmField val adNetwork: AdNetworks.AdNetwork?,
            @JvmField val subNetwork: String?,
            @JvmField val requestResponseLatency: Duration,
            @JvmField val deviceTimeInfo: DeviceTimeInfo,
            @JvmField val message: String?,
            @JvmField val privacySettings: PrivacySettings = currentPrivacySettings(),
            @JvmField val time: Duration = Duration.now(),
            @JvmField val id: String = UUID.randomUUID().toString()
        ) : Impression()

        @JsonClass(generateAdapter = true)
        class Closed(
            @JvmField val requestId: String,
            @JvmField val waterfallId: String,
            @JvmField val zoneId: String,
            @JvmField val configId: String,
            @JvmField val connectionType: NetworkType,
            @JvmField val adNetwork: AdNetworks.AdNetwork?,
            @JvmField val subNetwork: String?,
            @JvmField val requestResponseLatency: Duration,
            @JvmField val deviceTimeInfo: DeviceTimeInfo,
            @JvmField val completionState: TaskStatus,
            @JvmField val privacySettings: PrivacySettings = currentPrivacySettings(),
            @JvmField val time: Duration = Duration.now(),
            @JvmField val id: String = UUID.randomUUID().toString()
        ) : Impression()

        @JsonClass(generateAdapter = true)
        class Clicked(
            @JvmField val requestId: String,
            @JvmField val waterfallId: String,
            @JvmField val zoneId: String,
            @JvmField val configId: String,
            @JvmField val connectionType: NetworkType,
            @JvmField val adNetwork: AdNetworks.AdNetwork?,
            @JvmField val subNetwork: String?,
            @JvmField val requestResponseLatency: Duration,
            @JvmField val deviceTimeInfo: DeviceTimeInfo,
            @JvmField val privacySettings: PrivacySettings = currentPrivacySettings(),
            @JvmField val time: Duration = Duration.now(),
            @JvmField val id: String = UUID.randomUUID().toString()
        ) : Impression()

        @JsonClass(generateAdapter = true)
        class Rewarded(
            @JvmField val requestId: String,
            @JvmField val waterfallId: String,
            @JvmField val zoneId: String,
            @JvmField val configId: String,
            @JvmField val connectionType: NetworkType,
            @JvmField val adNetwork: AdNetworks.AdNetwork?,
            @JvmField val subNetwork: String?,
            @JvmField val requestResponseLatency: Duration,
            @JvmField val deviceTimeInfo: DeviceTimeInfo,
            @JvmField val privacySettings: PrivacySettings = currentPrivacySettings(),
            @JvmField val time: Duration = Duration.now(),
            @JvmField val id: String = UUID.randomUUID().toString()
        ) : Impression()
    }
}

private fun currentPrivacySettings() =
    PrivacySettings(PrivacyDefaults.consentPolicy, PrivacyDefaults.consentGiven, PrivacyDefaults.consentString)
