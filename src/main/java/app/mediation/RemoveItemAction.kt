package app.mediation

import app.billboard2.CallbackReportQueue
import ir.tapsell.mediation.tasks.CompletionCollector

/**
 * A sent chunk: its items leave the owner's queue and its index counts as answered; the
 * collector's listeners run once every chunk is answered. Kind 1 is the billboard callback report
 * queue.
 */
class RemoveItemAction(
    private val owner: Any?,
    private val items: Any?,
    private val collector: CompletionCollector,
    private val index: Int,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> (owner as CallbackReportQueue).pendingReports.removeAll(items as List<*>)
            else -> throw NoWhenBranchMatchedException()
        }
        collector.e.add(index)
        if (collector.e.size == collector.count) {
            collector.c.forEach { it(collector.d) }
        }
    }
}
