package io.elbevia.sdk.core.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs the session action once the lifecycle manager starts.
 */
class SessionHandler {
    @JvmField
    var action: (suspend CoroutineScope.() -> Unit)? = null

    fun start(): Job? = action?.let { CoroutineContextProvider.instance.launch(block = it) }
}
