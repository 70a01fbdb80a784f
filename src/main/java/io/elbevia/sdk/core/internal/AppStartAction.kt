/*
 * When invoked and the tracker is running, logs the start and launches startAppSession in a
 * coroutine; otherwise it does nothing.
 */
package io.elbevia.sdk.core.internal

import kotlinx.coroutines.launch

internal class AppStartAction(
    private val session: TrackerCore
) : () -> Unit {
    override fun invoke() {
        if (session.running) {
            WTLogger.Companion.instance.debug(title = "App Started")
            CoroutineContextProvider.instance.launch {
                startAppSession(session)
            }
        }
    }
}
