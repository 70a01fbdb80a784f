package ir.tapsell.sdk

import android.content.Context
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerScheduler

/**
 * The application context together with the billboard trigger scheduler.
 */
class TriggerController(
    @JvmField val context: Context,
    @JvmField val scheduler: TriggerScheduler,
)
