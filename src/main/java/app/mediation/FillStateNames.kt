/*
 * Gives internal names to members of the pending fill, waterfall and fill result types. Each one
 * only reads a member or forwards to a call.
 */
package app.mediation

import scheduler.HeartbeatScheduler
import time.Duration

internal val PendingFill.startedAt: Duration
    get() = startTime

internal fun Waterfall2.isComplete(): Boolean = canFinish()

/**
 * Both signals are cast unchecked, so their value type is not checked.
 */
internal val FillResults.fillReports: HeartbeatScheduler<Any?>
    get() = pendingRequests as HeartbeatScheduler<Any?>

internal val FillResults.resultEvents: HeartbeatScheduler<Any?>
    get() = lateFillRequests as HeartbeatScheduler<Any?>

internal fun FillResults.buildResult(requestId: String, info: RequestStaticInfo, waterfall: Waterfall2): RequestResult =
    buildResults(requestId, info, waterfall)
