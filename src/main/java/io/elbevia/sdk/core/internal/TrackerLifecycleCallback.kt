package io.elbevia.sdk.core.internal

/**
 * Process start: resumes the elapsed-time count and starts an app session; also hands deep links
 * to the click matcher.
 */
internal class TrackerLifecycleCallback(private val core: TrackerCore) : () -> Unit {
    private val startAction = AppStartAction(core)

    init {
        core.lifecycleManager.lifecycleCallbacks.deepLinkHandler = ForwardStringSuspend(core)
    }

    override fun invoke() {
        core.lifecycleManager.paused = false
        startAction()
    }
}
