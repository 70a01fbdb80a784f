/*
 * Runs one of two y_2 methods on the stored reporter when invoked: s for kind 0, v for any other
 * kind.
 */
package ad.request

import androidx.room.y_2
import reporting.AdReporter

internal class DbCallAction : () -> Unit {

    private val report: AdReporter
    private val kind: Int

    constructor(report: AdReporter, type: Int) {
        kind = type
        this.report = report
    }

    override fun invoke() {
        when (kind) {
            0 -> (report as y_2).s()
            else -> (report as y_2).v()
        }
    }
}
