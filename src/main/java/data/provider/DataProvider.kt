/*
 * Holds four untyped slots (context, target, extra, data) whose contents depend on the role an
 * instance plays, and every method casts them to the types it expects. As an ad listener it
 * forwards click, impression, close and failure events to a TapsellContext. As a Room store it
 * reads and inserts SystemIdInfo rows. It also keeps Handler timeouts keyed by StartStopToken,
 * runs a one-time mutex-guarded suspend load, gathers a UserExtraInfo device profile gated on user
 * consent, and folds rule objects through RuleParser. Calling a method on an instance whose slots
 * hold other types fails with ClassCastException or NullPointerException.
 */
package data.provider

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.support.v4.media.session.b_2
import android.telephony.TelephonyManager
import android.util.Log
import android.view.WindowManager

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.l_2
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.SystemIdInfo
import androidx.work.impl.model.WorkGenerationalId

import tapsell.air.TapsellContext
import tapsell.air.LoadedAd
import ads.AdListener
import app.task.TaskStatus
import app.billing2.BillingGuard

import com.google.android.gms.internal.measurement.l4_2
import com.google.android.gms.internal.measurement.m_2
import com.google.android.gms.internal.measurement.n_2
import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.internal.measurement.t_2

import app.core2.CancelWorkOperation
import app.core2.Store
import app.core2.TaskExecutors

import app.dispatch.DispatchLambda

import app.text.TextUtil

import ir.tapsell.sdk.models.requestModels.userExtraInfo.AdInfo
import ir.tapsell.sdk.models.requestModels.userExtraInfo.UserExtraInfo
import ir.tapsell.sdk.p0_2
import ir.tapsell.sdk.PreferencesManager as q0_2

import java.util.LinkedHashMap
import java.util.Locale

import kotlinx.coroutines.CompletableDeferred

import locks.LockToken

import logging.SdkLog

import org.json.JSONObject

import rules.RuleParser

import scheduling.DeferredTask
import common.TaggedAdapter as VariantHolder

import sdkutil.SdkUtils

import app.core3.ServiceProvider

import store.LoadAction
import store.Preconditions2
import store.TrackingRecord

import kotlinx.coroutines.sync.Mutex

import tasks.ContextTask

import time.Duration

import workdb.SystemIdStore

/**
 * A single implementation of AdListener and SystemIdStore, so one set of slots has to satisfy
 * whichever interface the caller uses.
 */
class DataProvider : AdListener, SystemIdStore {


    /**
     * Meaning differs by role: the Room methods read a WorkDatabase_Impl here, the timeout methods
     * a VariantHolder wrapping a Handler, processSuspend a Mutex, and initUserExtraInfo an
     * Application.
     */
    @JvmField
    var context: Any? = null
    @JvmField
    var target: Any? = null
    @JvmField
    var extra: Any? = null
    @JvmField
    var data: Any? = null




    /**
     * With i == 4 the shared executor goes into target and extra is cleared; any other value puts
     * it into extra and sets data to a String, which invokeIfMatched later compares.
     */
    constructor(context: Duration, i: Int) {
        when (i) {
            4 -> {
                this.context = context
                this.target = TaskExecutors.shared
                this.extra = null
            }


            else -> {
                this.context = context
                this.target = null
                this.extra = TaskExecutors.shared
                this.data = ""
            }
        }
    }




    /**
     * Leaves every slot null, so the caller must fill the slots a method reads before calling it.
     */
    constructor() {

    }

    /**
     * Each event sends the format, zone id and ad id of the LoadedAd in target, with the String in
     * context passed as the second argument.
     */
    override fun onAdClicked() {
        (data as TapsellContext).dispatchSuccess(
            "adClicked",
            context as String?,
            (target as LoadedAd).format,
            (target as LoadedAd).zoneId,
            (target as LoadedAd).adId,
            null
        )
    }

    override fun notifyAdImpression() {
        (data as TapsellContext).dispatchSuccess(
            "adImpression",
            context as String?,
            (target as LoadedAd).format,
            (target as LoadedAd).zoneId,
            (target as LoadedAd).adId,
            null
        )
    }

    /**
     * Reports the close with a JSON payload and then calls postToActivity with the Activity in
     * extra.
     */
    override fun notifyAdClosed(state: TaskStatus?) {
        val payload = JSONObject()
        // A null status is reported as "UNKNOWN" rather than being left out of the payload.
        val completionState = if (state == null) "UNKNOWN" else state.name
        // If put throws, the exception is swallowed and the event still goes out with an empty
        // payload.
        try {
            payload.put("completionState", completionState)
        } catch (e: Exception) {
        }
        (data as TapsellContext).dispatchSuccess(
            "adClosed",
            context as String?,
            (target as LoadedAd).format,
            (target as LoadedAd).zoneId,
            (target as LoadedAd).adId,
            payload
        )
        TapsellContext.postToActivity(
            data as TapsellContext,
            extra as Activity?
        )
    }

    /**
     * Locks on the same extra object as scheduleTimeout, so a removal cannot interleave with a put
     * on the shared map.
     */
    fun cancelTimeout(n: StartStopToken) {
        val remover = synchronized(extra!!) {
            (data as LinkedHashMap<StartStopToken?, Runnable?>).remove(n)
        }
        // remove returns null for a token that was never scheduled or was already cancelled, and
        // in that case nothing is removed from the Handler.
        if (remover != null) {
            ((context as VariantHolder).value as Handler).removeCallbacks(remover)
        }
    }




    /**
     * Whatever its name says, this sends an ad-show failure carrying message, then calls
     * postToActivity just as a close does.
     */
    override fun notifyAdShown(message: String?) {
        (data as TapsellContext).sendAdShowFailed(
            context as String?,
            target as LoadedAd?,
            message
        )
        TapsellContext.postToActivity(
            data as TapsellContext,
            extra as Activity?
        )
    }

    /**
     * Извлекает [SystemIdInfo] по ключу и возвращает его.
     */
    override fun getSystemIdInfo(prefs: WorkGenerationalId): SystemIdInfo? {
        val workSpecId = prefs.workSpecId
        val generation = prefs.generation
        // The second argument is the number of bind slots; indexes are 1-based, so workSpecId
        // fills the first placeholder and generation the second.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?", 2)
        statement.bindString(1, workSpecId)
        statement.bindLong(2, generation.toLong())
        val database = context  as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        var result: SystemIdInfo? = null
        val cursor = database.query(statement,null)
        try {
            val workSpecIdIndex = getColumnIndexOrThrow(cursor, "work_spec_id")
            val generationIndex = getColumnIndexOrThrow(cursor, "generation")
            val systemIdIndex = getColumnIndexOrThrow(cursor, "system_id")
            // Only the first row is read; with no matching row the method returns null.
            if (cursor.moveToFirst()) {
                val workSpecId = cursor.getString(workSpecIdIndex)
                val generation = cursor.getInt(generationIndex)
                val systemId = cursor.getInt(systemIdIndex)
                result = SystemIdInfo(workSpecId, generation, systemId)
            }
        } finally {
            // Runs even if a column lookup throws, so the cursor is always closed and the
            // statement is returned to the shared query pool.
            cursor.close()
            statement.release()
        }
        return result
    }

    /**
     * Вставляет [info] в базу данных.
     */
    override fun insertSystemIdInfo(info: SystemIdInfo) {
        val database = context  as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        database.beginTransaction()
        try {
            (target as EntityInsertionAdapter<SystemIdInfo>).insert(info)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * With a non-empty list in extra, the load runs inside the store's transaction runner; with a
     * null or empty list it falls back to readState. Either result must be a TrackingRecord,
     * because it is cast before being handed to the tracker.
     */
    suspend fun loadSuspend() {
        val store = data as Preconditions2
        val tasks = extra as List<*>?
        val result = if (tasks != null && !tasks.isEmpty()) {
            store.transactionRunner().run(LoadAction(store, this, null))
        } else {
            Preconditions2.readState(store, false)
        }
        (data as Preconditions2).tracker.update(result as TrackingRecord)
    }


    /**
     * Uses double-checked completion: the unlocked check skips the mutex once loading is done, and
     * the check under the lock stops a second waiter from loading again. Every exit path unlocks
     * by hand because no withLock is used.
     */
    suspend fun processSuspend() {
        if ((target as CompletableDeferred<Unit>).isCompleted) {
            return
        }
        val mutex = (context as Mutex)
        mutex.lock()
        try {
            if ((target as CompletableDeferred<Unit>).isCompleted) {
                mutex.unlock(null)
                return
            }
            loadSuspend()
            (target as CompletableDeferred<Unit>).complete(Unit)
        } catch (e: Throwable) {
            mutex.unlock(null)
            throw e
        }
        mutex.unlock(null)
    }

    /**
     * Returns null until initUserExtraInfo has stored a model in data; otherwise it refreshes the
     * banner URL from the current SDK configuration on each call.
     */
    fun getUserExtraInfo(): UserExtraInfo? {
        val sdkConfig = SdkUtils.sdkConfiguration()
        var bannerServeUrl = ""
        if (sdkConfig != null && sdkConfig.getBannerServeUrl() != null) {
            bannerServeUrl = sdkConfig.getBannerServeUrl()
        }
        val info = data as UserExtraInfo?
        if (info != null) {
            info.setBannerServeUrl(bannerServeUrl)
        }
        return data as UserExtraInfo?
    }

    /*** It inserts extra information into the UserExtraInfo model object.*/
    fun initUserExtraInfo() {
        // Each call replaces any earlier model, and extra and the shared BillingGuard value are
        // overwritten too.
        data = UserExtraInfo()
        val model = data as UserExtraInfo
        val userConsentAccepted = SdkLog.userConsent
        val property = System.getProperty("http.agent")
        // Falls back to "Android-Agent" when the http.agent property is missing or sanitizes to an
        // empty value.
        var userAgent = if (property != null) SdkUtils.sanitize(property) else property
        if (userAgent == null || userAgent.isEmpty()) {
            userAgent = "Android-Agent"
        }
        extra = userAgent
        // This copies target, not the userAgent just computed; getUserAgent later returns this
        // value.
        BillingGuard.value = target as String?
        Log.w("DataProvider", "userConsent: $userConsentAccepted")
        // Ad identifiers, carrier, network type, the device id and the location work are all
        // collected only when the user has given consent.
        if (userConsentAccepted) {
            val adInfo = AdInfo()
            val consentManager = q0_2.getInstance()
            // The advertising id and its limit flag are set only when a non-empty stored id
            // exists, and the flag defaults to false.
            if (consentManager.b("advertising-client-id") != null && !consentManager.b("advertising-client-id").isEmpty()) {
                adInfo.setAdvertisingId(consentManager.b("advertising-client-id"))
                consentManager.e(context as Application)
                adInfo.setLimitAdTrackingEnabled(
                    consentManager.g().getBoolean("limit-ad-tracking-enabled", false)
                )
            }
            if (consentManager.b("app-set-id") != null && !consentManager.b("app-set-id").isEmpty()) {
                val appSetIdScope = consentManager.b("app-set-scope")
                // The app set id is attached only for the scopes "developer" and "app"; with any
                // other stored scope, for example "global", both fields stay unset.
                if (appSetIdScope == "developer" || appSetIdScope == "app") {
                    adInfo.setAppSetId(consentManager.b("app-set-id"))
                    adInfo.setAppSetScope(consentManager.b("app-set-scope"))
                }
            }
            if (consentManager.b("huawei-oaid") != null && !consentManager.b("huawei-oaid").isEmpty()) {
                adInfo.setHuaweiOaid(consentManager.b("huawei-oaid"))
                consentManager.e(context as Application)
                adInfo.setHuaweiLimitAdTrackingEnabled(
                    consentManager.g().getBoolean("huawei-limit-ad-tracking-enabled", false)
                )
            }
            model.setAdInfo(adInfo)
            val telephonyManager =
                (context as Application).getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            model.setCarrier(telephonyManager.networkOperatorName)
            val subscriberId = ""
            val phoneStateDenied = b_2.c(
                (context as Application),
                Manifest.permission.READ_PHONE_STATE
            ) != 0
            // A nonzero result from b_2.c counts as denied and reports network type 0. Otherwise
            // API 24 and later read dataNetworkType, and older versions read networkType.
            val networkType = if (phoneStateDenied) {
                0
            } else if (Build.VERSION.SDK_INT >= 24) {
                telephonyManager.dataNetworkType
            } else {
                telephonyManager.networkType
            }
            model.setNetworkType(networkType)
            var deviceId: String? = subscriberId
            // Both conditions are required: the permission must be declared and also granted (0).
            if (TextUtil.isPermissionDeclared(
                    (context as Application),
                    Manifest.permission.READ_PHONE_STATE
                ) && (context as Application).checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == 0
            ) {
                // The IMEI is read only on API 26 to 28; on any other version deviceId keeps
                // subscriberId's value.
                if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 29) {
                    deviceId = telephonyManager.imei
                }
            }
            model.setImei(deviceId)
            val consentManager2 = q0_2.getInstance()
            consentManager2.e(context as Application)
            // The location block is skipped when the stored "disable-location" flag is true, and
            // the flag defaults to false.
            if (!consentManager2.g().getBoolean("disable-location", false)) {
                synchronized(LockToken(24)) {
                    if (TextUtil.isPermissionDeclared(
                            (context as Application),
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) && (context as Application).checkCallingOrSelfPermission(
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) == 0
                    ) {
                        // Requires ACCESS_FINE_LOCATION to be both declared and granted.
                        p0_2((context as Application)).w()
                    }
                    // Network info needs a location permission plus wake lock and Wi-Fi state permissions
                    if ((TextUtil.isPermissionDeclared(
                                (context as Application),
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            ) && (context as Application).checkCallingOrSelfPermission(
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            ) == 0
                                || TextUtil.isPermissionDeclared(
                                (context as Application),
                                Manifest.permission.ACCESS_FINE_LOCATION
                            ) && (context as Application).checkCallingOrSelfPermission(
                                Manifest.permission.ACCESS_FINE_LOCATION
                            ) == 0)
                        && TextUtil.isPermissionDeclared((context as Application), Manifest.permission.WAKE_LOCK)
                        && (context as Application).checkCallingOrSelfPermission(Manifest.permission.WAKE_LOCK) == 0
                        && TextUtil.isPermissionDeclared(
                            (context as Application),
                            Manifest.permission.ACCESS_WIFI_STATE
                        )
                        && (context as Application).checkCallingOrSelfPermission(
                            Manifest.permission.ACCESS_WIFI_STATE
                        ) == 0
                        && TextUtil.isPermissionDeclared(
                            (context as Application),
                            Manifest.permission.CHANGE_WIFI_STATE
                        )
                        && (context as Application).checkCallingOrSelfPermission(
                            Manifest.permission.CHANGE_WIFI_STATE
                        ) == 0
                    ) {
                        l_2(
                            context as Application, 3
                        ).l()
                    }
                    ContextTask(context as Application, 9).start()
                }
            }
        }
        // The device and screen fields below are filled whether or not consent was given.
        model.setDeviceManufacturer(SdkUtils.sanitize(Build.MANUFACTURER))
        model.setDeviceBrand(SdkUtils.sanitize(Build.BRAND))
        model.setDeviceModel(SdkUtils.sanitize(Build.MODEL))
        val resources = (context as Application).resources
        val defaultDisplay =
            ((context as Application).getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .defaultDisplay
        val displayMetrics = resources.displayMetrics
        model.setScreenDensity(displayMetrics.density)
        val orientation = resources.configuration.orientation
        model.setScreenOrientation(orientation)
        // Orientation comes from the resource configuration, while the real-time value is the
        // display's current rotation constant.
        model.setScreenRealTimeOrientation(defaultDisplay.rotation)
        val size = Point()
        defaultDisplay.getSize(size)
        model.setScreenHeight(size.y)
        model.setScreenWidth(size.x)
        // The Android id is attached only with consent.
        if (userConsentAccepted) {
            model.setAndroidId(
                Settings.Secure.getString(
                    (context as Application).contentResolver,
                    "android_id"
                )
            )
        }
        try {
            val packageInfo = (context as Application).packageManager.getPackageInfo(
                (context as Application).packageName, 0
            )
            model.setAppVersionName(packageInfo.versionName)
            model.setAppVersionCode(packageInfo.versionCode)
        } catch (e2: PackageManager.NameNotFoundException) {
            val message = e2.message
            SdkLog.log(
                false, 6,
                SdkLog.tag("DataProvider"), message, e2
            )
        }
        model.setUserId(q0_2.getInstance().getString("tapsell-user-id"))
        var dataAvailability = false
        // getMobileDataEnabled is called through reflection; any failure, such as a missing method
        // or a denied call, leaves dataAvailability false.
        try {
            val connectivityManager =
                (context as Application).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val mPhoneStatePermission =
                Class.forName(connectivityManager.javaClass.name)
                    .getDeclaredMethod("getMobileDataEnabled")
            mPhoneStatePermission.isAccessible = true
            dataAvailability = mPhoneStatePermission.invoke(connectivityManager) as Boolean
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        model.setDataAvailability(dataAvailability)
        model.setDeviceLanguage(Locale.getDefault().displayLanguage)
        // npa is the inverse of consent, so with no consent the value true is sent.
        model.setNpa(!userConsentAccepted)
    }

    /**
     * Stores the runnable under its token so cancelTimeout can later find it and pull it from the
     * Handler.
     */
    fun scheduleTimeout(n: StartStopToken) {
        val v2 = DeferredTask(this, 11, n)
        // put replaces any runnable already stored for the same token.
        val prev = synchronized(extra!!) {
            (data as LinkedHashMap<StartStopToken, Runnable>).put(n, v2)
        }
        // 90 minutes
        ((context as VariantHolder).value as Handler).postDelayed(v2, 5400000L)
    }

   
    /**
     * Each rule's parse result overwrites the previous one, so only the last rule decides the
     * return value, and an empty vararg returns n_2.O. Results of type o_2 or m_2 are replaced by
     * what (context as t_2).c returns for serviceProvider.
     */
    fun executeRules(serviceProvider: ServiceProvider, vararg rules: l4_2): n_2 {
        var result = n_2.O
        for (rule in rules) {
            result = RuleParser.parse(rule)
            SdkUtils.prepare(extra as ServiceProvider?)
            if (result is o_2 || result is m_2) {
                result = (context as t_2).c(serviceProvider, result)
            }
        }
        return result
    }






    companion object {
        /**
         * A process-wide slot for one DataProvider, null until something assigns it.
         */
        @JvmField
        var instance: DataProvider? = null

        /**
         * Returns the value initUserExtraInfo stored in BillingGuard, or an empty string if none
         * has been stored.
         */
        @JvmStatic
        fun getUserAgent(): String {
            val userAgent = BillingGuard.value
            return userAgent ?: ""
        }

        @JvmStatic
        fun invokeIfMatched(provider: DataProvider, param: String?) {
            if ((provider.data as String?) == param) {
                val callback = provider.extra as DispatchLambda?
                callback?.invoke()
                val event = provider.context as Duration
                (provider.target as Store).dispatch(event, CancelWorkOperation(provider, param, 0))
            }
        }
    }
}
