package app.core2

import ir.tapsell.mediation.ad.waterfall.Waterfall
import lorveno.TaskRunner

/** Hands a zone's waterfall to the request that waits for it. */
internal fun TaskRunner.runTask(waterfall: Waterfall) = onWaterfallLoaded(waterfall)
