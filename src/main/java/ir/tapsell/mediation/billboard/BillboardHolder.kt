/*
 * Holds the billboard component's services as lateinit properties that setup code assigns one by
 * one. Reading any of them before its assignment throws UninitializedPropertyAccessException, so
 * every consumer relies on that setup having run first.
 */
package ir.tapsell.mediation.billboard

import app.billboard2.AdHolderRegistry
import app.billboard2.AdSession
import app.billboard2.AdStateGuard
import app.billboard2.AdStateSubscription
import app.billboard2.CallbackReportQueue
import app.billboard2.ConfigFetcher
import app.billboard2.ImpressionTracker
import app.billboard2.StateRegistry
import ir.tapsell.mediation.billboard.ad.callback.CallbackReporter

/** The members of the billboard component that the network's initializer sets up. */
class BillboardHolder {
    lateinit var configProvider: ConfigFetcher
    lateinit var adDrawer: AdStateGuard
    lateinit var impressionDetector: ImpressionTracker
    lateinit var backButtonClickListener: StateRegistry
    lateinit var orientationChangeNotifier: AdHolderRegistry
    lateinit var rewardNotifier: AdStateSubscription
    lateinit var eventCoordinator: AdSession
    lateinit var callbackCaller: CallbackReporter
    lateinit var callbackReporter: CallbackReportQueue
}
