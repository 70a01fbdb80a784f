/*
 * Turns the OAID library's result into an AdIdInfo. It returns null when the plugin check fails,
 * when the library yields nothing, or when any throwable is raised; only the throwable case is
 * logged as an error.
 */
package io.elbevia.sdk.tools.internal

import io.elbevia.sdk.core.extension.WTExtensionHost
import io.elbevia.sdk.core.models.WTLogLevel
import io.elbevia.sdk.oaid.WTOaidUtils

internal suspend fun InstallDataProvider.fetchOaidInfo(
    host: WTExtensionHost
): AdIdInfo? {
    // Catching Throwable rather than Exception also turns Errors into a null result.
    return try {
        if (!this.isAvailableFor(host)) {
            host.log(WTLogLevel.WARNING, "ElbeVia OAID Plugin is not available", null)
            return null
        }

        val oaid = WTOaidUtils.getOaidInfo(host.context, ExtensionHostLogger(host))
            ?: return null

        AdIdInfo(
            // An all-zero OAID carries no identifier
            id = oaid.oaid.takeUnless { it.equals("00000000-0000-0000-0000-000000000000") },
            src = oaid.src,
            trackingEnabled = oaid.trackingEnabled,
            attempt = oaid.attempt,
        )
    } catch (e: Throwable) {
        host.log(WTLogLevel.ERROR, "Failed to get OA Advertising Info: $e", e)
        null
    }
}
