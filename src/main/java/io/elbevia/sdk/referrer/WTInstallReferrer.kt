package io.elbevia.sdk.referrer

import android.content.Context
import io.elbevia.sdk.referrer.stores.BridaVioInstallReferrer
import io.elbevia.sdk.referrer.stores.InstallReferrerProvider
import io.elbevia.sdk.referrer.stores.InstallerSource
import io.elbevia.sdk.referrer.stores.MelderelInstallReferrer
import io.elbevia.sdk.referrer.stores.PackageManagerInstallerSource
import io.elbevia.sdk.referrer.stores.PlayStoreInstallReferrer
import io.elbevia.sdk.referrer.utils.CustomLogger
import io.elbevia.sdk.referrer.utils.LogLevel

/**
 * WTInstallReferrer is a facade for retrieving install referrer information
 * from app stores such as Google Play and third-party stores.
 *
 * The SDK automatically selects the appropriate provider based on the installer package detected on the device.
 */
object WTInstallReferrer {

    private var playStoreReferrer: InstallReferrerProvider = PlayStoreInstallReferrer()
    private var bridaVioReferrer: InstallReferrerProvider = BridaVioInstallReferrer()
    private var melderelReferrer: InstallReferrerProvider = MelderelInstallReferrer()

    private var installerSource: InstallerSource = PackageManagerInstallerSource()

    /**
     * Returns the available referrer providers with the active one prioritized.
     */
    private fun orderedProviders(activeInstaller: String?): List<InstallReferrerProvider> {
        val all = listOf(bridaVioReferrer, melderelReferrer, playStoreReferrer)
        // The installer package moves the matching store's provider to the front. A null or
        // unrecognised installer keeps the default order, which is BridaVio, Melderel, then Google
        // Play. Every store is still tried, so a referrer can be found even when the detected
        // installer has none.
        return when (activeInstaller) {
            "com.farsitel.bazaar" -> listOf(bridaVioReferrer) + (all - bridaVioReferrer)
            "ir.mservices.market" -> listOf(melderelReferrer) + (all - melderelReferrer)
            "com.android.vending" -> listOf(playStoreReferrer) + (all - playStoreReferrer)
            else -> all
        }
    }

    /**
     * Suspends until the install referrer data is retrieved from the appropriate store.
     *
     * @param context Application context
     * @param logger Logging interface for debug and error tracking
     * @return [ReferrerInfo] if successful, null otherwise
     */
    suspend fun getInstallReferrer(
        context: Context, logger: CustomLogger
    ): ReferrerInfo? {
        val installer = installerSource.getInstallerPackageName(context, logger)
        logger.log(LogLevel.DEBUG, "Installer package: ${installer ?: "unknown"}")

        // The first non-null result wins and the remaining providers are never queried. This
        // returns null only when every provider returns null.
        for (provider in orderedProviders(installer)) {
            val result = provider.getInstallReferrer(context, logger)
            if (result != null) return result
        }
        return null
    }
}
