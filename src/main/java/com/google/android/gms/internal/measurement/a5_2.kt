package com.google.android.gms.internal.measurement

import scheduler.HeartbeatScheduler

/**
 * Per-key signals kept in a map: the signal stored under a key, created on first use.
 */
object a5_2 {
    @JvmStatic
    fun <T> f(key: String, map: MutableMap<String, HeartbeatScheduler<T>>): HeartbeatScheduler<T> =
        map.getOrPut(key) { HeartbeatScheduler() }
}
