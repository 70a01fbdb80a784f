package tasks

import ad.request.AdRequestHandler

/**
 * Work scheduled to run later; kind 24 is a network request's timeout: every zone still pending
 * then fails.
 */
class ScheduledTask(private val owner: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            24 -> {
                val handler = owner as AdRequestHandler
                for (id in handler.pendingIds.toList()) {
                    handler.fail(id, "Request timed out.")
                }
            }
        }
    }
}
