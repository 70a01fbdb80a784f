package io.elbevia.sdk.core

import android.content.Context
import android.content.Intent
import io.elbevia.sdk.core.internal.AppLifecycleManager
import io.elbevia.sdk.core.internal.CoroutineContextProvider
import io.elbevia.sdk.core.internal.SdkInitializer
import io.elbevia.sdk.core.internal.StorageKey
import io.elbevia.sdk.core.internal.StringDecoder
import io.elbevia.sdk.core.internal.TelemetryLogger
import io.elbevia.sdk.core.internal.WTLogger
import io.elbevia.sdk.core.internal.logDebug
import io.elbevia.sdk.core.internal.logError
import io.elbevia.sdk.core.internal.logInfo
import io.elbevia.sdk.core.internal.logLevel
import io.elbevia.sdk.core.internal.logWarning
import io.elbevia.sdk.core.models.WTEvent
import io.elbevia.sdk.core.models.WTInitialConfig
import io.elbevia.sdk.core.models.WTLogLevel
import io.elbevia.sdk.core.models.WTScreen
import io.elbevia.sdk.core.resources.WTLoggerOutput
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ElbeVia {
    @Volatile
    private var core: SdkInitializer? = null

    private val requiredCore: SdkInitializer?
        get() = core ?: run {
            WTLogger.Companion.instance.logError("ElbeVia is not initialized. Call ElbeVia.initialize(...) first.")
            null
        }


    /**
     * Registers an additional logger output. The SDK must already be initialized.
     */
    @JvmStatic
    fun addLoggerOutput(output: WTLoggerOutput): Unit? {
        requiredCore ?: return null
        WTLogger.Companion.instance.outputs.add(output)
        return Unit
    }

    /** Sets the log level. */
    @JvmStatic
    fun setLogLevel(level: WTLogLevel): Unit? {
        requiredCore ?: return null
        WTLogger.Companion.instance.logLevel = level
        return Unit
    }

    @JvmStatic
    fun clearDataAndStop(): Unit? {
        val core = requiredCore ?: return null
        WTLogger.Companion.instance.logInfo("✋ Data cleared and SDK stopped!")
        TelemetryLogger.log("state", mapOf("event" to "data_cleared"))
        core.preferenceStore.clearData()
        core.shutdown()
        return Unit
    }

    /**
     * Reads a value the SDK persisted earlier.
     */
    @JvmStatic
    fun getADID(): String? =
        requiredCore?.preferenceStore?.trackingInfo()?.trackingId

    /**
     * Reads a value the SDK persisted earlier.
     */
    @JvmStatic
    fun getDeferredDeeplink(): String? =
        requiredCore?.preferenceStore?.deferredLookup()?.deeplink

    /** Returns the last received deep link. */
    @JvmStatic
    fun getLastDeeplink(): String? =
        requiredCore?.preferenceStore?.preferences?.getString(StorageKey.APP_DEEPLINK.rawValue, null)

    /**
     * Reads the stored referrer string.
     */
    @JvmStatic
    fun getReferrer(): String? =
        requiredCore?.preferenceStore?.referrerInfo()?.referrer

    @JvmStatic
    fun ensureInitialized(context: Context) {
        synchronized(this) {
            if (core == null) {
                core = SdkInitializer(Objects.requireNonNull(context.applicationContext))
            }
        }
    }

    /**
     * Initializes the SDK, creating the instance first if needed.
     *
     * @param context The application [Context].
     * @param config Initial SDK configuration.
     */
    @JvmStatic
    fun initialize(context: Context, config: WTInitialConfig) {
        if (core == null) {
            ensureInitialized(context)
        }
        core!!.initialize(config)
    }

    /**
     * Enables or disables the SDK.
     *
     * The change is only applied when the stored config marks the SDK as enabled.
     */
    @JvmStatic
    fun setEnabled(enabled: Boolean): Unit? {
        val core = requiredCore ?: return null
        val config = core.preferenceStore.wtConfig()
        if (config != null) {
            if (config.isSdkEnabled) core.preferenceStore.setEnabled(enabled)
        }
        return Unit
    }

    /**
     * Stops the SDK's tracking.
     *
     * Clears the session action, cancels the activity timer job and shuts down
     * device info collection.
     */
    @JvmStatic
    fun stopTracking(): Unit? {
        val core = requiredCore ?: return null
        val tracker = core.tracker
        tracker.running = false
        val scheduler = tracker.scheduler
        CoroutineContextProvider.scope.launch {
            scheduler.clearSessionAction()
        }
        val timer = tracker.activityTimer
        timer.scope?.cancel()
        timer.scope = null

        tracker.deviceInfo?.shutdown()
        WTLogger.Companion.instance.logDebug("WT Tracker stopped")
        TelemetryLogger.log("state", mapOf("event" to "tracking_stopped"))
        return Unit
    }

    /**
     * Starts the SDK's tracking.
     */
    @JvmStatic
    fun startTracking(): Unit? {
        val core = requiredCore ?: return null
        core.startTracking()
        return Unit
    }

    /**
     * Shuts down the SDK instance.
     */
    @JvmStatic
    fun destroy(): Unit? {
        val core = requiredCore ?: return null
        core.shutdown()
        return Unit
    }

    /**
     * Reports whether the SDK was successfully initialized.
     */
    @JvmStatic
    val isInitialized: Boolean get() = requiredCore?.isInitialized == true

    /**
     * Tracks an event.
     */
    @JvmStatic
    fun trackEvent(event: WTEvent): Unit? {
        val core = requiredCore ?: return null
        core.tracker.trackEvent(event)
        return Unit
    }

    /**
     * Registers a push notification token.
     */
    @JvmStatic
    fun setFCMToken(token: String): Unit? {
        val core = requiredCore ?: return null
        val tracker = core.tracker
        // Skip if the server already knows this token
        if (tracker.preferences.pushToken() == token) {
            WTLogger.Companion.instance.logInfo("Failed to set FCM token: This Notification token has sent to server previously")
        } else
            CoroutineContextProvider.scope.launch {
                tracker.pushTokenRegistration(token)
            }
        return Unit
    }

    @JvmStatic
    val isEnabled: Boolean
        get() = requiredCore?.preferenceStore?.isEnabled() ?: false

    /**
     * Checks whether a push notification payload belongs to the SDK and, if the SDK
     * is enabled, starts a notification check.
     *
     * @param notificationDataPayload The FCM data payload (`Map<String, String>`).
     * @return `true` if the payload contains the SDK's key; `false` otherwise.
     */
    @JvmStatic
    fun isElbeViaNotificationPayload(notificationDataPayload: Map<String, String>): Boolean {
        val tracker = requiredCore?.tracker ?: return false
        val isElbeViaMsg = notificationDataPayload.containsKey(StringDecoder.decodeBase64Xor(""))
        if (isElbeViaMsg) {
            if (!tracker.preferences.isEnabled()) {
                WTLogger.Companion.instance.logWarning("heartbeat: SDK is not enabled")
                return isElbeViaMsg
            }
            CoroutineScope(Dispatchers.Default).launch {
                tracker.notificationCheck()
            }
        }
        return isElbeViaMsg
    }

    /**
     * Creates the package info through the tracker.
     */
    @JvmStatic
    fun setPackagesInfo(): Unit? {
        val core = requiredCore ?: return null
        core.tracker.createPackageInfo()
        return Unit
    }

    /**
     * Tracks a screen view.
     */
    @JvmStatic
    fun trackScreen(screen: WTScreen): Unit? {
        val core = requiredCore ?: return null
        core.tracker.trackScreen(screen)
        return Unit
    }

    @JvmStatic
    fun processDeeplink(intent: Intent): Unit? {
        val core = requiredCore ?: return null
        val lifecycle =
            AppLifecycleManager.factory.create(core.context)
        lifecycle.lifecycleCallbacks.checkForDeepLink(intent)
        return Unit
    }

    /**
     * Registers a callback for deep links detected from an [Intent].
     *
     * @param callback Invoked with the pointer name and the deeplink string.
     */
    @JvmStatic
    fun setOnDeeplinkListener(
        callback: (pointerName: String, deeplink: String) -> Unit
    ): Unit? {
        val core = requiredCore ?: return null
        val tracker = core.tracker
        val lifecycle = tracker.activityTimer
        val lifecycleCallbacks = lifecycle.lifecycleCallbacks
        lifecycleCallbacks.callback = { intent, _ -> callback(intent.action.orEmpty(), intent.dataString.orEmpty()) }
        return Unit
    }
}
