package io.elbevia.sdk.core.internal

import android.content.Context
import io.elbevia.sdk.core.extension.WTExtension
import io.elbevia.sdk.core.models.WTStoreName
import io.elbevia.sdk.tools.WTTools

internal object ExtensionLoader {
    @Volatile
    private var extension: WTExtension? = null

    /**
     * Written after extension, so a reader that sees true also sees the load result.
     */
    @Volatile private var extensionLoaded = false

    // Set once a stored config has been checked.
    private var configChecked = false

    private fun loadExtension(): WTExtension? {
        return try {
            // Any failure, including an absent class or a failed cast, is logged and cached as
            // null. Loading is never retried.
            val instance = WTTools::class.java.getDeclaredConstructor().newInstance()
            val extension = instance as WTExtension
            // A version mismatch only warns; the extension is still used.
            if (extension.version != "3.1.0") {
                val message =
                    "Version mismatch: io.elbevia.sdk:core 3.1.0 and io.elbevia.sdk:core-tools " +
                        "${extension.version}. Use the same version for both."
                WTLogger.Companion.instance.logWarning(message)
            }
            extension
        } catch (e: Throwable) {
            WTLogger.Companion.instance.logError("Failed to load core-tools: $e", throwable = e)
            null
        }
    }

    /**
     * Once per process: warn when core-tools is absent but the stored config needs it
     * (storeName != PlayStore or oaidEnabled). Skipped when core-tools is present (nothing missing).
     * A missing config leaves the check pending for the next call.
     */
    internal fun verifyStoreConfig(context: Context) {
        // Returns before reading preferences whenever core-tools is loaded.
        if (getExtension() != null || configChecked) return
        val config = SdkPreferenceStore.Companion.getInstance(context).getInitialConfig() ?: return
        // Set only after a config exists, so both warnings appear at most once.
        configChecked = true
        if (config.storeName != WTStoreName.PlayStore) {
            WTLogger.Companion.instance.logWarning(
                "io.elbevia.sdk:core-tools is not in this build (store: ${config.storeName.value})." +
                    " Add it to builds for stores other than Google Play so that the full device data reaches ElbeVia.",
            )
        }
        if (config.oaidEnabled) {
            WTLogger.Companion.instance.logWarning("oaidEnabled has no effect: OAID needs io.elbevia.sdk:core-tools.")
        }
    }

    fun getExtension(): WTExtension? {
        // Double-checked: only the first caller runs loadExtension, and later calls skip the lock.
        if (!extensionLoaded) {
            synchronized(this) {
                if (!extensionLoaded) {
                    extension = loadExtension()
                    extensionLoaded = true
                }
            }
        }
        return extension
    }

    fun initialize(context: Context) {
        getExtension()
        verifyStoreConfig(context)
    }

    fun createStorage(context: Context): ExtensionHostImpl = ExtensionHostImpl(context.applicationContext)
}
