/*
 * Collects mediation diagnostics into a map with three keys. Pending reports are only counted,
 * grouped by the simple name of their concrete class. The not-proxied domains and proxy failures
 * held in RequestStorage are copied and then cleared, so each call returns only what gathered
 * since the previous call.
 */
package app.mediation

import app.util.StatsProvider
import ir.tapsell.mediation.report.Report
import ir.tapsell.mediation.report.ReportRepository
import ir.tapsell.mediation.sentry.CrashReporter

class MediationStatsProvider(
    private val sentry: CrashReporter,
    private val reportsStorage: ReportRepository,
    private val requestStorage: RequestStorage,
) : StatsProvider {

    override fun collectStats(): Map<String, Any> {
        // Keys are nullable because simpleName is null for anonymous classes. LinkedHashMap keeps
        // the first-seen order, so pending [Fill, Clicked, Fill] becomes {Fill=2, Clicked=1}.
        val grouped = LinkedHashMap<String?, ArrayList<Report>>()
        val pending = reportsStorage.pendingReports.toList()
        val iterator = pending.iterator()
        while (iterator.hasNext()) {
            val report = iterator.next() as Report
            val key = report::class.simpleName
            grouped.getOrPut(key) { ArrayList() }.add(report)
        }

        val counted = LinkedHashMap<String?, Int>(grouped.size)
        for (entry in grouped.entries) {
            counted.put(entry.key, entry.value.size)
        }

        val reportsStat = Pair("MediationReportsStorage", counted)

        val notProxied = requestStorage.notProxied
        val notProxiedCopy = notProxied.toList()
        // The copy is taken before clearing, so the reported list keeps the entries that the clear
        // removes from storage.
        notProxied.clear()
        val notProxiedStat = Pair("MediationNotProxiedDomains", notProxiedCopy)

        val proxyFailure = requestStorage.proxyFailures
        val proxyFailureCopy = proxyFailure.toMap()
        proxyFailure.clear()
        val proxyFailureMap = LinkedHashMap<String, Any?>(proxyFailureCopy.size)
        for (entry in proxyFailureCopy.entries) {
            // Failure keys are turned into strings with toString, so the map's keys are String
            // whatever type the storage uses.
            proxyFailureMap.put(entry.key.toString(), entry.value)
        }

        return mapOf(reportsStat, notProxiedStat, Pair("MediationProxyFailure", proxyFailureMap))
    }
}
