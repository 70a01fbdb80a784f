package io.elbevia.sdk.core.internal

import android.content.Context
import io.elbevia.sdk.core.models.WTInitialConfig
import kotlinx.coroutines.launch

class ConfigFetcherProvider

/**
 * Fetches the server config, logs in, and looks up the deferred deep link once logged in.
 */
class ConfigFetcher(context: Context) {
    companion object {
        @JvmField
        val lock = ConfigFetcherProvider()

        @JvmField
        @Volatile
        var instance: ConfigFetcher? = null
    }

    private val repository = AuthRepository.provider.getDeviceContext(context)

    val core: SdkPreferenceStore = SdkPreferenceStore.Companion.getInstance(context)

    private val lifecycle = AppLifecycleManager.factory.instance(context)

    /**
     * Throws when no config can be had; a failed login is retried in the background.
     */
    suspend fun fetch(config: WTInitialConfig) {
        fetchConfig(config)
        if (!core.isSdkEnabled()) {
            WTLogger.Companion.instance.logWarning("SDK is disabled by the server config")
            return
        }
        val credentialsChanged = core.prefs.getString(StorageKey.AUTH_CREDENTIALS_HASH.rawValue, null) != repository.computeFingerprint()
        if (core.getAuthToken() == null || core.getWiseId() == null || credentialsChanged) {
            if (!authenticate()) {
                WTLogger.Companion.instance.logWarning("Authentication failed, retrying in background")
                CoroutineContextProvider.instance.launch { AuthRetryLoop(this@ConfigFetcher).run() }
                return
            }
        }
        onAuthSuccess(0)
    }

    suspend fun fetchConfig(config: WTInitialConfig) {
        when (val result = repository.fetchConfig(config)) {
            is RequestSuccess -> {
                val serverConfig = result.value as WTConfig
                // A server switch-off always wins and a later server switch-on lifts it; otherwise an app's own setEnabled choice is kept.
                val serverWasOff = core.getConfig()?.sdkEnabled == false
                if (!serverConfig.sdkEnabled || serverWasOff || !core.prefs.contains(StorageKey.SDK_ENABLED.rawValue)) {
                    core.setSdkEnabled(serverConfig.sdkEnabled)
                }
                core.setConfig(serverConfig)
            }
            else -> {
                // A config stored by an earlier launch is used when the server cannot be reached.
                if (core.getConfig() == null) {
                    throw IllegalStateException("Configuration failed: ${(result as? Failure)?.error?.description}")
                }
                WTLogger.Companion.instance.logWarning("Configuration failed, using the stored config")
            }
        }
    }

    suspend fun authenticate(): Boolean = repository.tryAuthenticate()

    /**
     * Starts the deferred deep-link lookup unless it was handled before.
     */
    fun onAuthSuccess(attempt: Int) {
        if (core.isDeferredLinkHandled()) return
        CoroutineContextProvider.instance.launch { fetch(attempt) }
    }

    /**
     * One deferred deep-link lookup; a failure is retried with a growing delay.
     */
    suspend fun fetch(attempt: Int) {
        if (core.isDeferredLinkHandled()) return
        when (val result = repository.fetchSettings()) {
            is RequestSuccess -> {
                val lookup = result.value as? WTDeferredLookup
                core.setDeferredData(lookup)
                core.markDeferredLinkHandled()
                lookup?.deeplink?.let { lifecycle.lifecycleCallbacks.processDeepLink(it, true) }
            }
            else -> fetchAttempt(attempt)
        }
    }

    fun fetchAttempt(attempt: Int) {
        if (attempt + 1 >= QueueConfig.DEFAULT.deferredLookupMaxAttempts) return
        val delayMs = QueueConfig.DEFAULT.deferredLookupBackoffStartMs shl attempt
        CoroutineContextProvider.instance.launch { DelayedAction(delayMs, this@ConfigFetcher, attempt)() }
    }
}
