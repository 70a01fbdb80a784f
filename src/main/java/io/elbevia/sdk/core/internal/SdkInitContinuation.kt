/*
 * Runs SDK initialization for a WTInitialConfig. configurationLoader.fetch must finish without
 * throwing before initialized is set and an "initialized" telemetry event is emitted. Any
 * throwable is logged, and when TelemetryLogger is enabled it is reported as an "init_error"
 * tagged with a stage. The class wraps this work as a suspending lambda.
 */
package io.elbevia.sdk.core.internal

import io.elbevia.sdk.core.models.WTInitialConfig
import java.util.Collections
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("FunctionName", "UNCHECKED_CAST", "UNUSED_VARIABLE")
internal suspend fun SdkInitializer.SdkInitContinuation(config: WTInitialConfig) {
    try {
        configurationLoader.fetch(config)
        // Because this follows fetch, a fetch that throws leaves initialized unchanged and skips
        // both the event and the tracker start.
        initialized = true
        TelemetryLogger._event("state", Collections.singletonMap("event", "initialized"))
        if (config.startTrackerAutomatically) {
            // The tracker starts in its own coroutine, so this function returns without waiting
            // for startTracker.
            CoroutineContextProvider.instance.launch {
                val owner = this@SdkInitContinuation
                owner.startTracker(config)
            }
        }
    } catch (e: Throwable) {
        WTLogger.Companion.instance
            .logError(e.message ?: "Some Exception Happened!", throwable = e)
        if (TelemetryLogger.enabled) {
            // A throwable with no message falls back to its simple class name; for example, a
            // message-less IllegalStateException yields "IllegalStateException" and stage
            // "unknown".
            val message = e.message ?: e.javaClass.simpleName
            // Classifies the failure by the stage that produced it.
            val stage =
                if (message.contains("Configuration failed")) {
                    "config"
                } else if (message.contains("Authentication")) {
                    "auth"
                } else {
                    "unknown"
                }
            // "Configuration failed" is checked first, so a message containing both phrases is
            // classified as "config", not "auth".
            TelemetryLogger._event("init_error", mapOf("stage" to stage, "message" to message))
        }
    }
}

/**
 * The completion parameter is accepted but not stored; invoke ignores the scope it receives.
 */
internal class SdkInitContinuation(
    private val owner: SdkInitializer,
    private val config: WTInitialConfig,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = owner.SdkInitContinuation(config)
}
