/*
 * Deferred logging chosen by kind: kind 0 logs a JS failure with adId passed as the message, and
 * any other kind warns that no onboard ad matched adId.
 */
package app.billboard2

import app.logging.Logger

internal class BillboardLogAction(
    private val adId: String,
    private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> Logger.instance.errorWithTags("Billboard", "Javascript", "Failure called from JS.", Pair("Message", adId))
            else -> Logger.instance.warn("Billboard", "No onboard ad was found with the provided id.", Pair("adId", adId))
        }
    }
}
