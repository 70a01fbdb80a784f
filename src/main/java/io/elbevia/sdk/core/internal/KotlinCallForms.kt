package io.elbevia.sdk.core.internal

internal fun SdkPreferenceStore.setLastSessionStart(timestamp: String) = setLastSessionStart(timestamp as String?)

internal fun DebounceGate.tryAcquire(key: String, isManual: Boolean) = tryAcquire(key, isManual)
