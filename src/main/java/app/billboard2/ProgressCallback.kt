/*
 * Kind 0 drops the pending stream for an id, and any other kind emits the ad's playback position
 * as an integer percentage.
 */
package app.billboard2

class ProgressCallback(val owner: AdStateObserver2, val kind: Int) : (Any?) -> Any? {
    override fun invoke(params: Any?): Any {
        // The percentage is position × 100 / duration, with duration clamped to at least 1 so that
        // zero cannot divide: 1500 of 6000 gives 25.
        when (kind) {
            0 -> owner.pendingStates.remove(params as String)
            else -> owner.pendingStates[(params as ProgressInfo).adId]?.emit((params.position.position * 100 / params.position.duration.coerceAtLeast(1L)).toInt())
        }
        return Unit
    }
}
