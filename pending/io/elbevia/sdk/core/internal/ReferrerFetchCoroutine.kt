package io.elbevia.sdk.core.internal

import io.elbevia.sdk.referrer.WTInstallReferrer

internal suspend fun fetchReferrerInfo(loader: InstallReferrerLoader): WTReferrerInfo? {
    return try {
        if (!loader.isReferrerReady()) {
            WTLogger.Companion.instance.warning(title = "ElbeVia Referrer Plugin is not available")
            // This return leaves the whole function, not just the try block.
            return null
        }

        val context = loader.getContext()
        val referrerInfo = WTInstallReferrer.getInstallReferrer(
            context,
            DimensionConstants()
        )

        // A null referrer from the plugin gives null, the same result as a failure.
        referrerInfo?.let { info ->
            WTReferrerInfo(
                installReferrer = info.referrer,
                referrerUrl = info.src,
                clickTimeStamp = info.clickTime,
                installBeginTimeStamp = info.installTime
            )
        }

    } catch (error: Throwable) {
        loader.getLogger().error(
            title = "Failed to get Referrer Info: $error",
            throwable = error
        )
        // Errors are logged through the loader's logger and swallowed, so callers only see null.
        null
    }
}
