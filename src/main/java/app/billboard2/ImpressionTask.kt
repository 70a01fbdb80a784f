package app.billboard2

/**
 * Kind 1 checks again whether the ad's elements are on screen.
 */
class ImpressionTask(
    private val tracker: ImpressionTracker,
    private val adId: String,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        if (kind == 1) {
            ImpressionTracker.checkImpression(tracker, adId)
        }
    }
}
