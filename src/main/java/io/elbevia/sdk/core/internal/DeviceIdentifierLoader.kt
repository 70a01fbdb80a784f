/*
 * Gathers device identifiers and publishes them in companion fields that other code reads.
 * fetchFirebaseId runs the full sequence: it probes Google Play availability, then fetches and
 * stores the advertising tracking info through fetchGaid. After that it reuses a stored Firebase
 * installation id, or fetches and stores one when none is kept, and finally raises idLoaded. Both
 * fetches run on Dispatchers.IO and persist their results in SdkPreferenceStore, so later runs can
 * reuse them. The companion checks test whether optional library classes can be resolved at
 * runtime.
 */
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
    val context: Context,
) {
    val logger: WTLogger = WTLogger.Companion.instance
    private val sdkStorage = SdkPreferenceStore.Companion.getInstance(context)

    /**
     * Returns true only when the Play services classes resolve and the runtime check reports
     * ConnectionResult.SUCCESS; any other result code, or any exception thrown during the check,
     * gives false.
     */
    fun isGooglePlayAvailable(): Boolean =
        runCatching {
            // Step 1: Check if GMS is integrated
            if (!isGoogleApiReady(this)) {
                WTLogger.Companion.instance.logWarning("GooglePlayService is not available")
                // This return leaves the whole function from inside the inline runCatching lambda,
                // so getOrElse is skipped and nothing is logged as an error.
                return false
            }

            // Step 2: Verify GMS is available at runtime
            val resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
            resultCode == ConnectionResult.SUCCESS
        }.getOrElse { t ->
            WTLogger.Companion.instance.logError("Check GooglePlayService availability failed: $t", throwable = t)
            false
        }

    suspend fun fetchGaid() {
        // Try to fetch the GAID from Google Play Services
        val fetchedInfo = withContext(Dispatchers.IO) {
            // A null result means no fresh value was obtained, and the stored copy is then left as
            // it was.
            AdvertisingIdFetchJob(this@DeviceIdentifierLoader, null).invokeSuspend(Unit) as TrackingInfo?
        }

        // Save the result if it was successfully retrieved
        if (fetchedInfo != null) {
            sdkStorage.putValue(StorageKey.GAID_INFO, fetchedInfo)
        }

        // Always load the stored result, so an earlier saved value is used when the fetch fails
        gaidInfo = sdkStorage.getGaidInfo()
    }

    suspend fun fetchFirebaseId() {
        // Order matters: availability and the tracking info are settled before the Firebase id
        // step, and idLoaded is raised last.
        googlePlayAvailable = isGooglePlayAvailable()
        fetchGaid()

        // A Firebase id stored by an earlier run goes into advertisingId and is reused without a
        // new fetch.
        advertisingId = sdkStorage.prefs.getString(StorageKey.FIREBASE_ID.rawValue, null)

        if (advertisingId == null) {
            advertisingId = withContext(Dispatchers.IO) {
                FirebaseInstallationIdFetchJob(this@DeviceIdentifierLoader, null).invokeSuspend(Unit) as String?
            }
            // The fetched value is passed on for storage whether or not it is null.
            sdkStorage.setFirebaseId(advertisingId)
        }

        // Set only after every step above returns; an exception from any of them propagates and
        // leaves idLoaded unchanged.
        idLoaded = true
    }

    /**
     * Shared by all instances for the life of the process: fetchFirebaseId and fetchGaid write
     * these fields, and callers read them afterwards.
     */
    companion object {
        var googlePlayAvailable: Boolean = false
        var idLoaded: Boolean = false
        var advertisingId: String? = null

        var gaidInfo: TrackingInfo? = null

        @JvmStatic
        fun isGoogleApiReady(api: DeviceIdentifierLoader) = api.checkPlayServicesAvailable()

        @JvmStatic
        fun isAdvertisingReady(wtAdvertising: DeviceIdentifierLoader) = wtAdvertising.checkAdvertisingSdkAvailable()

        @JvmStatic
        fun isFirebaseReady(loader: DeviceIdentifierLoader) = loader.isFirebaseServicesAvailable

        // Verify whether Firebase services are available
        private val DeviceIdentifierLoader.isFirebaseServicesAvailable: Boolean
            get() =
                checkFirebaseInstallations()

        // verify google play service is available or not
        private fun DeviceIdentifierLoader.checkPlayServicesAvailable(): Boolean =
            try {
                // Referring to the class literal fails with a Throwable such as
                // NoClassDefFoundError when the library is absent from the app, and the catch
                // turns that into false.
                GoogleApiAvailability::class.java
                true
            } catch (t: Throwable) {
                WTLogger.Companion.instance.logDebug("GooglePlay is not available, error= $t")
                false
            }

        // verify advertisingId is available or not
        private fun DeviceIdentifierLoader.checkAdvertisingSdkAvailable(): Boolean =
            try {
                // Both exception classes must resolve for advertising support to count as present.
                GooglePlayServicesNotAvailableException::class.java
                GooglePlayServicesRepairableException::class.java
                true
            } catch (t: Throwable) {
                WTLogger.Companion.instance.logDebug("Advertising Info is not available, error= $t")
                false
            }

        private fun DeviceIdentifierLoader.checkFirebaseInstallations(): Boolean =
            try {
                FirebaseInstallations::class.java
                true
            } catch (t: Throwable) {
                WTLogger.Companion.instance.logDebug("FirebaseInstallations is not available, error= $t")
                false
            }
    }
}
