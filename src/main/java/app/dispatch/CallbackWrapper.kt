package app.dispatch

import ad.report.ClickedAdInfo
import ad.report.FailedAdInfo
import android.widget.ImageView
import app.billboard2.BillboardElement
import app.billboard2.BillboardPlayerView
import app.billboard2.BillboardUtils
import app.billboard2.ClickAction
import app.billboard2.ClosureCallbackTask
import app.billboard2.DrawableLoader
import app.billboard2.FailureCallbackTask
import app.billboard2.IconElement
import app.billboard2.ImpressionCallbackTask
import app.billboard2.ImpressionTracker
import app.billboard2.PlayableAdView
import app.billboard2.ProgressView
import app.billboard2.ViewRegistry
import app.core2.RequestHelper
import app.mediation.IndexedCallback
import app.billboard2.AdHolderRegistry
import app.billboard2.AdSession
import app.billboard2.BillboardWorkSpec
import app.billboard2.CallbackReportQueue
import app.billboard2.EventRequestTask
import app.billboard2.StateRegistry
import app.util.CallbackList
import billboard.AdSources
import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.callback.CallbackReporter

/**
 * A one-argument callback whose body is chosen by [kind]; [owner] is the object it acts on.
 */
class CallbackWrapper(val owner: Any?, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // A mutation of the ad swaps the icon between its name and its secondary name.
            21 -> {
                val icon = owner as IconElement
                icon.isShown = !icon.isShown
                val name = if (icon.isShown) icon.alternateName ?: icon.name else icon.name
                (icon.view as? ImageView)?.let { it.setImageDrawable(DrawableLoader.loadDrawable(it.context, name)) }
            }
            25 -> (owner as BillboardElement).handleShowFailure(value as Throwable)
            26 -> (owner as PlayableAdView).reportError(value as Throwable)
            // A destroyed ad's registered banner size is dropped on the SDK thread.
            12 -> RequestHelper.executeAsync(DispatchLambda(owner as ViewRegistry, 26, value))
            // A loaded ad is checked for being on screen.
            22 -> ImpressionTracker.checkImpression(owner as ImpressionTracker, value as String)
            27 -> (owner as BillboardPlayerView).updateAspectRatio()
            // A sent chunk of callback reports: its success action runs.
            23 -> (owner as DispatchLambda).invoke()
            // A failed chunk of callback reports: its items stay queued.
            18 -> (owner as IndexedCallback).invoke()
            // A destroyed ad's activity state entries are dropped.
            11 -> (owner as StateRegistry).entries.remove(value as String)
            // A destroyed ad's holder callbacks are dropped.
            24 -> (owner as AdHolderRegistry).holders.remove(value as String)
            // Debounced new callback reports: the poster task is scheduled once.
            17 -> (owner as CallbackReportQueue).store.scheduleOnce(BillboardWorkSpec.CALLBACK_REPORT)
            // Debounced new ad events: the event poster task is scheduled once.
            20 -> {
                val session = owner as AdSession
                session.context.scheduleOnce(EventRequestTask(session.owner.p(2, "eventRequestRetryCount")))
            }
            // A loaded ad's callbacks wait for what they report: its impression, a click, its
            // closure, a show failure, or their trigger time.
            16 -> {
                val reporter = owner as CallbackReporter
                val id = value as String
                val ad = reporter.config.find(id) ?: return
                val notifier = reporter.stateNotifier
                for (callback in ad.ad.callbacks) {
                    when (callback) {
                        is Callback.Impression -> notifier.destroyCallbacks.getOrPut(id) { CallbackList() }
                            .add(ImpressionCallbackTask(reporter, ad, callback, 1))
                        is Callback.Click -> BillboardUtils.register(notifier.showCallbacks, id) { _: ClickedAdInfo ->
                            ClickAction(reporter, ad, callback, 1).invoke()
                        }
                        is Callback.Closure ->
                            BillboardUtils.register(notifier.completeCallbacks, id, ClosureCallbackTask(reporter, ad, callback, 1))
                        is Callback.Failure -> BillboardUtils.register(notifier.errorCallbacks, id) { _: FailedAdInfo ->
                            FailureCallbackTask(reporter, ad, callback, 1).invoke()
                        }
                        is Callback.Custom -> reporter.timingPolicy.subscribe("$id~${callback.tag}", AdSources.DEFAULT_INSTANCE, id,
                            callback.triggerTime, Runnable { CallbackReporter.sendCallbackEvent(reporter, id, callback) })
                    }
                }
            }
            // Progress arrives on a 0 to 100 scale.
            29 -> {
                val view = owner as ProgressView
                view.progress = (value as Int).toFloat()
                view.update()
            }
        }
    }
}
