package io.elbevia.sdk.tools.internal

import io.elbevia.sdk.core.extension.WTExtensionHost
import io.elbevia.sdk.core.models.WTLogLevel
import io.elbevia.sdk.referrer.utils.CustomLogger
import io.elbevia.sdk.referrer.utils.LogLevel

/** Passes a plugin's log entries on to the extension host. */
internal class ExtensionHostLogger(private val host: WTExtensionHost) : CustomLogger() {
    override fun log(level: LogLevel, s: String, e: Throwable?) {
        host.log(WTLogLevel.fromPriority(level.priority), s, e)
    }
}
