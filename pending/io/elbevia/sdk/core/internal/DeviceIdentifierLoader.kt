package io.elbevia.sdk.core.internal

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.firebase.installations.FirebaseInstallations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceIdentifierLoader(
    private val context: Context,
) {
    private val logger = Logger.getInstance()
    private val sdkStorage = SdkPreferenceStore.getInstance(context)

    /**
     * runCatching is inline, so the return inside it leaves the whole function. Any throwable from
     * the runtime check yields false.
     */
    fun isGooglePlayAvailable(): Boolean =
        runCatching {
            // Step 1: Check if GMS is integrated
            if (!isGoogleApiReady(this)) {
                Logger.getInstance().logWarning("GooglePlayService is not available")
                return false
            }

            // Step 2: Verify GMS is available at runtime
            val resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
            resultCode == ConnectionResult.SUCCESS
        }.getOrElse { t ->
            Logger.getInstance().logError("Check GooglePlayService availability failed: $t", throwable = t)
            false
        }

    suspend fun fetchGaid() {
        // Try to fetch the GAID from Google Play Services
        val fetchedInfo = withContext(Dispatchers.IO) { fetchAdvertisingInfo(context, logger) }

        // Save the result if it was successfully retrieved
        if (fetchedInfo != null) {
            sdkStorage.saveValue(StorageKey.GAID_INFO, fetchedInfo)
        }

        // Always load the stored result, so an earlier saved value is used when the fetch fails
        gaidInfo = sdkStorage.getGaidInfo()
    }

    suspend fun fetchFirebaseId() {
        // Refreshes Play availability and the GAID first, so idLoaded is set only after all three
        // lookups have been attempted.
        googlePlayAvailable = isGooglePlayAvailable()
        fetchGaid()

        // A stored ID is reused; the Firebase Installations lookup runs only when none was saved.
        advertisingId = sdkStorage.preferences.getString(StorageKey.FIREBASE_ID.key, null)

        if (advertisingId == null) {
            advertisingId = withContext(Dispatchers.IO) { fetchFirebaseInstallationId(logger) }
            sdkStorage.saveFirebaseId(advertisingId)
        }

        idLoaded = true
    }

    companion object {
        /**
         * Shared by every instance in the process and written by the fetch methods above.
         */
        var googlePlayAvailable: Boolean = false
        var idLoaded: Boolean = false
        var advertisingId: String? = null

        var gaidInfo: TrackingInfo? = null

        internal fun isGoogleApiReady(api: DeviceIdentifierLoader) = api.checkPlayServicesAvailable()

        internal fun isAdvertisingReady(wtAdvertising: DeviceIdentifierLoader) = wtAdvertising.checkAdvertisingSdkAvailable()

        // Verify whether Firebase services are available
        private val DeviceIdentifierLoader.isFirebaseServicesAvailable: Boolean
            get() =
                checkFirebaseInstallations()

        // verify google play service is available or not
        private fun DeviceIdentifierLoader.checkPlayServicesAvailable(): Boolean =
            try {
                // Touching a static member loads the class, so a missing library throws
                // NoClassDefFoundError here, which is caught as Throwable.
                GoogleApiAvailability.c
                true
            } catch (t: Throwable) {
                Logger.getInstance().logDebug("GooglePlay is not available, error= $t")
                false
            }

        // verify advertisingId is available or not
        private fun DeviceIdentifierLoader.checkAdvertisingSdkAvailable(): Boolean =
            try {
                // Both exception classes must load for advertising info to count as available.
                GooglePlayServicesNotAvailableException.b
                GooglePlayServicesRepairableException.b
                true
            } catch (t: Throwable) {
                Logger.getInstance().logDebug("Advertising Info is not available, error= $t")
                false
            }

        /**
         * Uses the same class-loading probe for Firebase Installations.
         */
        private fun DeviceIdentifierLoader.checkFirebaseInstallations(): Boolean =
            try {
                FirebaseInstallations.m
                true
            } catch (t: Throwable) {
                Logger.getInstance().logDebug("FirebaseInstallations is not available, error= $t")
                false
            }
    }
}
