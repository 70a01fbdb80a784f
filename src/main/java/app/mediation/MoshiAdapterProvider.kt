package app.mediation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.core.moshi.MoshiFactory
import ir.tapsell.mediation.report.Report

/**
 * Builds the JSON adapter a store persists or logs its items with: kind 0 Report, 1 a list of
 * Reports, 2 UrlCallbackReport, 3 billboard Event.
 */
internal class MoshiAdapterProvider<T>(
    private val moshi: MoshiFactory,
    private val kind: Int,
) : () -> JsonAdapter<T> {
    override fun invoke(): JsonAdapter<T> = when (kind) {
        0 -> moshi.adapter(Report::class.java)
        1 -> moshi.adapter(Types.newParameterizedType(List::class.java, Report::class.java))
        2 -> moshi.adapter(UrlCallbackReport::class.java)
        3 -> moshi.adapter(Event::class.java)
        else -> throw NoWhenBranchMatchedException()
    }
}
