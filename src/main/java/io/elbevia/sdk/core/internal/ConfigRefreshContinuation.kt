/*
 * Suspending RequestQueue extension that only runs processQueue; MapRefreshContinuation launches
 * it as the worker job.
 */
package io.elbevia.sdk.core.internal

@Suppress("FunctionName", "UNCHECKED_CAST", "UNUSED_VARIABLE")
internal suspend fun RequestQueue.ConfigRefreshContinuation() {
    processQueue()
}
