package app.mediation

import adapters.AdShowListener
import ads.AdType
import android.app.Activity
import app.task.TaskStatus
import consent.ConsentManager
import legacy.FullScreenAdProvider

/**
 * A posted action; kind selects the role. 0: the legacy network's reward callback, a rewarded ad
 * ends COMPLETED when the user earned the reward, else SKIPPED, other ad types report nothing
 * here. 1: applies the user's consent through the consent manager.
 */
class ConsentAction(
    private val owner: Any?,
    private val first: Any?,
    private val second: Any?,
    private val kind: Int,
) : () -> Unit {

    internal constructor(listener: AdShowListener, rewarded: Boolean, provider: FullScreenAdProvider) :
        this(listener, rewarded, provider, 0)

    override fun invoke() {
        when (kind) {
            0 -> {
                val listener = owner as AdShowListener
                val rewarded = first as Boolean
                val provider = second as FullScreenAdProvider
                if (provider.type == AdType.REWARDED) {
                    listener.t(if (rewarded) TaskStatus.COMPLETED else TaskStatus.SKIPPED)
                }
            }
            1 -> (owner as ConsentManager).setUserConsent(first as Activity, second as Boolean)
            else -> throw IllegalStateException("No action of kind $kind")
        }
    }
}
