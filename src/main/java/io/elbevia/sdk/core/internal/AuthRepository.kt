/*
 * Sends the SDK's HTTP requests through one shared HttpApiClient and turns the replies into
 * RequestSuccess or Failure results. Configuration, deferred lookup, authentication, event and
 * heartbeat requests each build a parameter map from DeviceInfoCollector data and the values in
 * SdkPreferenceStore. Endpoints come from the stored config when one exists, otherwise from
 * StringDecoder. Authentication saves the token, wiseId and a credentials fingerprint to storage.
 * That stored config and those credentials are the state shared with the rest of the SDK.
 */
package io.elbevia.sdk.core.internal

import android.content.Context
import com.google.gson.Gson
import io.elbevia.sdk.core.models.WTInitialConfig
import io.elbevia.sdk.core.models.WTStoreName
import okhttp3.OkHttpClient
import java.util.Date
import java.util.HashMap

/**
 * Repository for SDK configuration, authentication and event requests.
 */
class AuthRepository(context: Context) {

    // Shared HTTP client instance, created once under the client's lock.
    private val api: HttpApiClient = run {
        val client = OkHttpClient.Builder().build()
        val requestFactory = RetryPolicy()
        // Reuses an existing HttpApiClient.instance; otherwise it checks again under the lock, so
        // two threads racing here still publish only one client. The OkHttpClient and RetryPolicy
        // above are built on every call but are used only when a new client is created.
        HttpApiClient.instance ?: synchronized(HttpApiClient) {
            HttpApiClient.instance
                ?: HttpApiClient(client, requestFactory).also { HttpApiClient.instance = it }
        }
    }

    internal val storage = SdkPreferenceStore.Companion.getInstance(context)
    private val deviceInfo: DeviceInfoCollector = DeviceInfoCollector(context)

    init {
        // Gives the shared client callbacks into this repository for refreshing the token and for
        // supplying the current one.
        api.setTokenRefresher { flushCoroutine(this) }
        api.setTokenProvider(ValueSupplier(this))
    }

    /**
     * Fetch SDK configuration from server using the provided config.
     */
    suspend fun fetchConfig(config: WTInitialConfig): BaseModel<*>? {
        val appToken = config.appToken
        val appVersion = deviceInfo.getVersionName()

        // A missing store name falls back to WTStoreName.Other, and a null version name is sent as
        // an empty string.
        val deviceInfoParams = hashMapOf<String, Any?>(
            "app_token" to appToken,
            "app_version" to (appVersion ?: ""),
            "package_name" to deviceInfo.getPackageName(),
            "store_name" to (storage.initialConfig?.storeName?.value ?: WTStoreName.Other.value),
            "platform" to "android",
            "framework" to storage.sdkFramework,
            "sdk_version" to storage.sdkVersion,
            "initiated_by" to storage.platformName,
        )

        // Sends refreshToken = false because no config or token exists yet at this stage.
        val result = api.performRequest(
            StringDecoder.decode(""),
            StringDecoder.decodeFallback(),
            params = deviceInfoParams,
            refreshToken = false
        )

        return when (result) {
            is RequestSuccess -> {
                val resultJson = result.value?.result
                    ?: return Failure(DecodingError("Config response has no result"))
                // Both a thrown parse error and a null result from Gson become a DecodingError.
                // Only a non-null WTConfig is returned as success.
                val config = runCatching {
                    Gson().fromJson(resultJson, WTConfig::class.java)
                }.getOrElse { e ->
                    return Failure(DecodingError("Invalid config payload: ${e.message}"))
                } ?: return Failure(DecodingError("Config response could not be parsed"))
                RequestSuccess(config)
            }
            is Failure -> Failure(result.error)
        }
    }

    suspend fun fetchSettings(): BaseModel<*>? {
        // The unchecked cast throws ClassCastException if execute returns any other map type.
        // Nothing in this method catches it.
        val deviceInfoParams = deviceInfo.execute(false) as HashMap<String, Any?>
        val result = api.performRequest(
            StringDecoder.decode(""),
            storage.config?.endpoints?.deferredLookup ?: StringDecoder.decode(""),
            params = deviceInfoParams
        )

        // Unlike fetchConfig, this branch does not reject a missing result. Whatever Gson returns,
        // including null, is wrapped in RequestSuccess.
        return when (result) {
            is RequestSuccess -> {
                val config = result.value?.result
                val settings = runCatching {
                    Gson().fromJson(config, WTDeferredLookup::class.java)
                }.getOrElse { e ->
                    return Failure(DecodingError("Invalid deferred lookup payload: ${e.message}"))
                }
                RequestSuccess(settings)
            }
            is Failure -> Failure(result.error)
        }
    }

    /**
     * Authenticate device and obtain auth token.
     */
    suspend fun authenticate(): BaseModel<*>? {
        // A null or blank client secret fails at once, before any request is sent.
        val clientSecret =
            storage.initialConfig?.clientSecret
                ?: return Failure(UnknownError("Client Secret is not provided"))
        if (clientSecret.isBlank()) {
            return Failure(UnknownError("Client Secret is not provided"))
        }

        val deviceInfoParams = deviceInfo.execute(false) as HashMap<String, Any?>
        val result = api.performRequest(
            StringDecoder.decode(""),
            storage.config?.endpoints?.auth ?: StringDecoder.decodeDefault(),
            params = deviceInfoParams,
            refreshToken = false
        )

        return when (result) {
            is RequestSuccess -> {
                val resultJson = result.value?.result
                    ?: return Failure(DecodingError("Auth response has no result"))
                val authResponse = runCatching {
                    Gson().fromJson(resultJson, WTAuth::class.java)
                }.getOrElse { e ->
                    return Failure(DecodingError("Invalid auth payload: ${e.message}"))
                }

                val authToken = authResponse?.authToken
                val wiseId = authResponse?.wiseId

                // Both fields must be non-blank. If either is missing, storage is left untouched.
                if (authToken.isNullOrBlank() || wiseId.isNullOrBlank()) {
                    return Failure(DecodingError("Auth response is incomplete (authToken/wiseId missing)"))
                }

                storage.authToken = authToken
                storage.wiseId = wiseId
                // The fingerprint is saved after the new credentials, so it matches the config
                // that produced them.
                storage.setAuthCredentialsHash(computeFingerprint())

                RequestSuccess(true)
            }
            is Failure -> Failure(result.error)
        }
    }

    /**
     * Try authentication, returns true if success.
     */
    suspend fun tryAuthenticate(): Boolean {
        // Any exception, such as the cast failure in authenticate, is reported as false rather
        // than thrown.
        return try {
            when (authenticate()) {
                is RequestSuccess -> true
                else -> false
            }
        } catch (e: Exception) {
            false
        }
    }

    suspend fun postEvent(url:String, deviceInfo:HashMap<String,Any?>, extraData:HashMap<String,Any?>?): Pair<Any?, Any?> {
        // Copies the map so the caller's deviceInfo is not modified. Because extraData is merged
        // after the timestamp, an extraData key named sdk_updated_at replaces it.
        val map = HashMap(deviceInfo)
        val nowStr = DateFormatter.formatTimestamp(Date())
        map["sdk_updated_at"] = nowStr
        if (extraData != null) {
            map.putAll(extraData)
        }
        val result = api.performRequest(
            StringDecoder.decode(""),
            url,
            params = map
        )

        // Exactly one side of the pair is set: the response value on success, the error on
        // failure.
        return when (result) {
            is RequestSuccess -> {
                result.value to null
            }
            is Failure -> {
                null to result.error
            }
        }
    }

    suspend fun postEventSimple(url:String, deviceInfo:HashMap<String,Any?>): Pair<Any?, Any?> {
        return postEvent(url, deviceInfo, null)
    }


    /**
     * Send device info (non-throwing). Returns true on success.
     */
    suspend fun trySend(deviceInfoParams: HashMap<String, Any?>): Boolean {
        val result = api.performRequest(
            StringDecoder.decode(""),
            storage.config?.endpoints?.heartbeat ?: StringDecoder.decode(""),
            params = deviceInfoParams
        )
        return result is RequestSuccess
    }

    /**
     * Joins five values with "|" and returns the String hashCode as decimal text. A null value
     * becomes an empty field, so a null secret and an empty secret give the same fingerprint. Any
     * change to the app token, secret, package name or SDK version changes the result.
     */
    fun computeFingerprint(): String {
        val packageName = deviceInfo.context.packageName
        val config = storage.initialConfig

        val joined = listOf(
            config?.appToken,
            config?.clientSecret,
            StringDecoder.decode(""),
            packageName,
            storage.sdkVersion
        ).joinToString("|") { it ?: "" }

        return joined.hashCode().toString()
    }

    companion object {
        /**
         * Volatile, so a repository assigned on one thread is visible on the others. No code in
         * this class assigns it.
         */
        @JvmField @Volatile var instance: AuthRepository? = null

        /** Creates the shared repository on first use. */
        @JvmField val provider = StorageProviderFactory()
    }
}
