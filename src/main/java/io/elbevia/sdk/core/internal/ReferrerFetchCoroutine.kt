/*
 * Fetches install-referrer data and converts it into a WTReferrerInfo. It returns null when the
 * loader reports it isn't ready, when the plugin returns nothing, or when any Throwable is thrown,
 * which is logged first.
 */
package io.elbevia.sdk.core.internal

import io.elbevia.sdk.referrer.WTInstallReferrer

internal suspend fun fetchReferrerInfo(loader: InstallReferrerLoader): WTReferrerInfo? {
    return try {
        if (!InstallReferrerLoader.isReferrerReady(loader)) {
            WTLogger.Companion.instance.warning(title = "ElbeVia Referrer Plugin is not available")
            return null
        }

        val context = loader.context
        val referrerInfo = WTInstallReferrer.getInstallReferrer(
            context,
            LogBridge()
        )

        // A null result from the plugin stays null; otherwise the four fields are copied one to
        // one.
        referrerInfo?.let { info ->
            WTReferrerInfo(
                referrer = info.referrer,
                src = info.src,
                clickTime = info.clickTime,
                installTime = info.installTime
            )
        }

    } catch (error: Throwable) {
        loader.logger.error(
            title = "Failed to get Referrer Info: $error",
            throwable = error
        )
        null
    }
}
