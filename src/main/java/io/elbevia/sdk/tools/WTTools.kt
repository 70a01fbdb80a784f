/*
 * Supplies device, app set and OAID identifiers, plus installed-app data, to the host extension
 * system. requestFields gathers telephony, app set and OAID info through helper objects. It then
 * uses the host's string storage to remember the last ad id seen, so a replaced value can be
 * reported beside the current one. The fetcher and provider are per-instance fields, so the
 * fetcher's in-memory cache lasts as long as this object.
 */
package io.elbevia.sdk.tools

import io.elbevia.sdk.core.extension.WTExtension
import io.elbevia.sdk.core.extension.WTExtensionHost
import io.elbevia.sdk.tools.internal.AppSetIdFetcher2
import io.elbevia.sdk.tools.internal.DeviceIdentifiers
import io.elbevia.sdk.tools.internal.IdentityJsonParser
import io.elbevia.sdk.tools.internal.InstallDataProvider
import io.elbevia.sdk.tools.internal.InstalledAppsCollector
import io.elbevia.sdk.tools.internal.Sentinel
import io.elbevia.sdk.tools.internal.fetchOaidInfo

import org.json.JSONObject

class WTTools : WTExtension {
    internal val appSetIdFetcher = AppSetIdFetcher2()
    internal val oaidProvider = InstallDataProvider()

    override val version: String = "3.1.0"

    override fun installedApps(host: WTExtensionHost): List<WTInstalledApplication> {
        return InstalledAppsCollector.collect(host.context)
    }

    override suspend fun requestFields(
        host: WTExtensionHost,
        request: Map<String, Any?>
    ): Map<String, Any?> {
        val context = host.context
        val telephony = DeviceIdentifiers.getImeiInfo(context, host)
        val appSet = appSetIdFetcher.getAppSetIdInfo(host)
        val oaid = oaidProvider.fetchOaidInfo(host)

        // A missing or non-string "gps_adid" becomes null here, and an empty string when stored.
        val gps = request["gps_adid"] as? String
        // Keeps the previous GPS ad id whenever it changes and reports it if it differs from the current one
        val oldGpsAdid = synchronized(Sentinel) {
            val newValue = gps.orEmpty()
            val last = host.getString("WT.Tools.LastGaId")
            if (last != newValue) {
                // On the first call nothing is stored yet, so no old snapshot is written. An empty
                // previous value is saved with its "id" left out.
                if (last != null) {
                    val snapshot = JSONObject().apply {
                        put("id", last.takeIf { it.isNotEmpty() })
                    }
                    host.putString("WT.OldGaIdInfo", snapshot.toString())
                }
                host.putString("WT.Tools.LastGaId", newValue)
            }
            val oldId = IdentityJsonParser.parse(host.getString("WT.OldGaIdInfo"))?.id
            // Example: stored old id "A" with current gps "B" yields "A"; if gps is "A" again, the
            // result is null.
            oldId?.takeIf { it != gps }
        }

        val oaidId = oaid?.id
        val oldOaidId =
            IdentityJsonParser.parse(host.getString("WT.OldOaIdInfo"))?.id
        // old_oaid comes only from the stored "WT.OldOaIdInfo" and "WT.OaIdInfo" keys, not from
        // the freshly fetched OAID, and is reported only when the two ids differ.
        val oldOaid = oldOaidId?.takeIf {
            it != IdentityJsonParser.parse(host.getString("WT.OaIdInfo"))?.id
        }

        return mapOf(
            "android_id" to DeviceIdentifiers.getAndroidId(context),
            "app_set_id" to appSet.id,
            "app_set_scope" to appSet.scope,
            "gsf_id" to DeviceIdentifiers.getGsfId(context, host),
            "mac_address" to DeviceIdentifiers.getWifiMacAddress(context),
            "imei" to telephony?.imei,
            "meid" to telephony?.meid,
            "sim_serial" to telephony?.simSerialNumber,
            "old_gps_adid" to oldGpsAdid,
            "oaid" to oaidId,
            "old_oaid" to oldOaid,
            "oaid_tracking_enabled" to oaid?.trackingEnabled,
            "oaid_attempt" to oaid?.attempt?.toString(),
            "oaid_src" to oaid?.src,
        )
    }
}
