/*
 * Holds the settings the SDK starts with, and each property's SerializedName gives its JSON key
 * for Gson. Only appToken and clientSecret have no default, so every construction must supply
 * them. equals, hashCode and toString are written by hand over the twelve constructor properties,
 * in constructor order, and take the place of the versions the data class would generate.
 * agentDiagnostics lives in the class body and stays out of all three, so two configs that differ
 * only there compare equal and hash alike.
 */
package io.elbevia.sdk.core.models

import com.google.gson.annotations.SerializedName

import io.elbevia.sdk.core.internal.LogConstants
import io.elbevia.sdk.core.screen.WTScreenAutoTrackingConfig

data class WTInitialConfig(
        @SerializedName("user_env") var environment: WTUserEnvironment = WTUserEnvironment.PRODUCTION,
        @SerializedName("store_name") var storeName: WTStoreName = WTStoreName.Other,
        @SerializedName("tracking_waiting_time") var trackingWaitingTime: Int = 0,
        @SerializedName("start_tracker_automatically") var startTrackerAutomatically: Boolean = true,
        @SerializedName("app_token") var appToken: String,
        @SerializedName("oaid_enabled") var oaidEnabled: Boolean = false,
        @SerializedName("device_id") var customDeviceId: String? = null,
        @SerializedName("default_tracker") var defaultTracker: String? = null,
        @SerializedName("client_secret") var clientSecret: String,
        @SerializedName("deeplink_enabled") var deeplinkEnabled: Boolean = true,
        @SerializedName("log_level") var logLevel: WTLogLevel? = LogConstants.DEFAULT_LOG_LEVEL,
        @SerializedName("screen_tracking_config") var screenTrackingConfig: WTScreenAutoTrackingConfig = WTScreenAutoTrackingConfig()
) {

    // Declared outside the constructor so it takes no part in equals, hashCode, copy or toString.
    @SerializedName("agent_diagnostics") var agentDiagnostics: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WTInitialConfig) return false

        // screenTrackingConfig is compared through its own equals, so its fields count only as far
        // as that method includes them.
        return environment == other.environment &&
                storeName == other.storeName &&
                trackingWaitingTime == other.trackingWaitingTime &&
                startTrackerAutomatically == other.startTrackerAutomatically &&
                appToken == other.appToken &&
                oaidEnabled == other.oaidEnabled &&
                customDeviceId == other.customDeviceId &&
                defaultTracker == other.defaultTracker &&
                clientSecret == other.clientSecret &&
                deeplinkEnabled == other.deeplinkEnabled &&
                logLevel == other.logLevel &&
                screenTrackingConfig == other.screenTrackingConfig

    }

    /**
     * Folds the same twelve properties as equals with the multiplier 31. A Boolean adds 1 for true
     * and 0 for false, and a null customDeviceId, defaultTracker or logLevel adds 0.
     */
    override fun hashCode(): Int {
        var result = environment.hashCode()
        result = 31 * result + storeName.hashCode()
        // The Int is added as it stands. For example, with a running result r and a waiting time
        // of 5, the result becomes 31 * r + 5.
        result = 31 * result + trackingWaitingTime
        result = 31 * result + (if (startTrackerAutomatically) 1 else 0)
        result = 31 * result + appToken.hashCode()
        result = 31 * result + (if (oaidEnabled) 1 else 0)
        result = 31 * result + (customDeviceId?.hashCode() ?: 0)
        result = 31 * result + (defaultTracker?.hashCode() ?: 0)
        result = 31 * result + clientSecret.hashCode()
        result = 31 * result + (if (deeplinkEnabled) 1 else 0)
        result = 31 * result + (logLevel?.hashCode() ?: 0)
        result = 31 * result + screenTrackingConfig.hashCode()
        return result
    }

    /**
     * Values are printed without quotes, so a null customDeviceId shows as the word null, just as
     * a string holding null would.
     */
    override fun toString(): String {
        return "WTInitialConfig(environment=$environment, storeName=$storeName, trackingWaitingTime=$trackingWaitingTime, startTrackerAutomatically=$startTrackerAutomatically, appToken=$appToken, oaidEnabled=$oaidEnabled, customDeviceId=$customDeviceId, defaultTracker=$defaultTracker, clientSecret=$clientSecret, deeplinkEnabled=$deeplinkEnabled, logLevel=$logLevel, screenTrackingConfig=$screenTrackingConfig)"
    }

}
