package io.elbevia.sdk.core.internal

import kotlinx.coroutines.delay

@Suppress("FunctionName", "UNCHECKED_CAST", "UNUSED_VARIABLE")
internal suspend fun SdkInitializer.RetryDelayContinuation(arg: Int) {
    // After 3 seconds, calls startTracking with arg plus one, e.g. 2 becomes 3.
    delay(3000L)
    startTracking(arg + 1)
}
