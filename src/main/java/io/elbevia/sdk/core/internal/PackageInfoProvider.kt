package io.elbevia.sdk.core.internal

import android.content.Context
import java.security.MessageDigest

/**
 * Collects device information together with the installed package data.
 * The package list and its hash are cached after the first lookup.
 */
internal class PackageInfoProvider(context: Context) :
    DeviceInfoCollector(context, SdkPreferenceStore.Companion.getInstance(context)) {

    private var cachedPackageHash: String? = null
    private var cachedPackageInfo: List<Map<String, Any>>? = null

    /**
     * Adds the installed packages as "package_info" to the collected device data.
     */
    override suspend fun execute(includeDeviceDetails: Boolean): HashMap<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        val data = super.execute(includeDeviceDetails) as HashMap<String, Any?>
        data["package_info"] = getInstalledApps()
        return data
    }


    /**
     * Returns the SHA-256 hex digest of the sorted installed package names joined by "|".
     */
    val settings: SdkPreferenceStore get() = getConfig()

    fun calculateHash(): String = getPackageHash()

    fun getPackageHash(): String {
        cachedPackageHash?.let { return it }
        // Every app map must hold "package_name" as a String, or the cast throws.
        val packageNames = getInstalledApps().map { app -> app["package_name"] as String }
        // Sorting makes the hash independent of listing order: ["b", "a"] joins to "a|b".
        val concatenated = packageNames.sorted().joinToString("|")
        // toByteArray encodes as UTF-8.
        val bytes = MessageDigest.getInstance("SHA-256").digest(concatenated.toByteArray())
        val hash = bytes.joinToString("") { "%02x".format(it) }
        cachedPackageHash = hash
        return hash
    }

    /**
     * Returns list of installed apps. Cached after first call.
     */
    fun getInstalledApps(): List<Map<String, Any>> {
        cachedPackageInfo?.let { return it }
        val extension = ExtensionLoader.getExtension()
        // Without an extension an empty list is cached for the life of this instance.
        val apps = extension?.installedApps(ExtensionLoader.createStorage(context)) ?: emptyList()
        cachedPackageInfo = apps
        // Compute and cache the hash of the package list
        getPackageHash()
        return apps
    }
}
