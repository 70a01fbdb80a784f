/*
 * Gives internal names to members of the ad request, result store, apps query and signal types.
 * Each one only reads a member or forwards to a call and adds no logic.
 */
package app.dispatch

import app.adrequest.AdRequestHandler
import app.adrequest.AdRequestInfo
import app.adrequest.ResultStore
import app.events.DeferredImpl
import app.mediation.AppsQueryProvider
import app.packages.PackageLookup
import scheduler.HeartbeatScheduler
import time.Duration

internal val AdRequestHandler.inflightMetadata: java.util.AbstractCollection<String>
    get() = pendingIds

internal val AdRequestInfo.adType: ads.AdType
    get() = type

internal val ResultStore.reportsLocation: LinkedHashMap<String, HeartbeatScheduler<Boolean>>
    get() = loadStates

internal val AppsQueryProvider.packageLookup: PackageLookup
    get() = cache

internal fun <T> HeartbeatScheduler<T>.notify(value: T) = dispatch(value)

/**
 * schedule forwards to setDelay, the wait before the value is passed on, while notify and reset
 * both forward to dispatch.
 */
internal fun <T> DeferredImpl<T>.schedule(delay: Duration) = setDelay(delay)

internal fun <T> DeferredImpl<T>.reset(value: T) = dispatch(value)
