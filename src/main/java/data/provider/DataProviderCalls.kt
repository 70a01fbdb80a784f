/*
 * Short internal extensions that forward to PreferencesManager, Preconditions2, DataStoreImpl and
 * Store, so callers in this package can reach those calls under brief names.
 */
package data.provider

import android.content.Context
import android.content.SharedPreferences
import app.core2.Store
import datastore.DataStoreImpl
import ir.tapsell.sdk.PreferencesManager
import store.Preconditions2
import store.StateTracker
import store.TrackingRecord
import store.TransactionRunner
import store.readStoredState
import time.Duration

/** A stored string; an absent key reads as empty. */
internal fun PreferencesManager.b(key: String): String = getString(key) ?: ""

internal fun PreferencesManager.e(context: Context) = initialize(context)

internal fun PreferencesManager.g(): SharedPreferences = preferences

internal fun Preconditions2.transactionRunner() = TransactionRunner

/**
 * A new StateTracker is built on every read of this property, not kept between reads.
 */
internal val Preconditions2.tracker: StateTracker
    get() = StateTracker(this)

internal suspend fun DataStoreImpl.Companion.readState(store: Preconditions2, hasLock: Boolean): TrackingRecord =
    readStoredState(store)

internal fun Store.dispatch(delay: Duration, action: () -> Unit) = schedule(delay, action)
