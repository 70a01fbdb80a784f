package ma

import ads.OnboardAdsHolder
import android.content.Context
import app.data.LocalAdSource
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier

/**
 * The loaded ads, the ads on screen and their state signals, with the context their views are
 * made in.
 */
class StateTracker(
    @JvmField val context: Context,
    @JvmField val adSource: LocalAdSource,
    @JvmField val ads: OnboardAdsHolder,
    @JvmField val notifier: AdStateNotifier,
)
