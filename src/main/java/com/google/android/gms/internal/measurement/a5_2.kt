package com.google.android.gms.internal.measurement

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.appset.AppSet
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Tasks
import ir.tapsell.sdk.models.requestModels.userExtraInfo.AdInfo
import scheduler.HeartbeatScheduler

/**
 * Per-key signals kept in a map: the signal stored under a key, created on first use.
 */
object a5_2 {
    @JvmStatic
    fun <T> f(key: String, map: MutableMap<String, HeartbeatScheduler<T>>): HeartbeatScheduler<T> =
        map.getOrPut(key) { HeartbeatScheduler() }

    /**
     * The advertising id and tracking flag from Google Play services; blocks, so not on the main thread.
     */
    @JvmStatic
    fun u(context: Context): AdInfo {
        val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
        val adInfo = AdInfo()
        adInfo.setAdvertisingId(info.id)
        adInfo.setLimitAdTrackingEnabled(info.isLimitAdTrackingEnabled)
        return adInfo
    }

    /**
     * The app set id and its scope ("app" or "developer") from Google Play services; blocks.
     */
    @JvmStatic
    fun w(context: Context): AdInfo {
        val info = Tasks.await(AppSet.getClient(context).appSetIdInfo)
        val adInfo = AdInfo()
        adInfo.setAppSetId(info.id)
        adInfo.setAppSetScope(if (info.scope == AppSetIdInfo.SCOPE_DEVELOPER) "developer" else "app")
        return adInfo
    }
}
