package app.mediation

import ir.tapsell.mediation.tasks.CompletionCollector

/**
 * A failed chunk: its index still counts as answered, so one failed request does not leave the
 * task waiting; its items stay queued. Kind 1 is the billboard callback report poster.
 */
class IndexedCallback(
    private val collector: CompletionCollector,
    private val index: Int,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> {
                collector.e.add(index)
                if (collector.e.size == collector.count) {
                    collector.c.forEach { it(collector.d) }
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
