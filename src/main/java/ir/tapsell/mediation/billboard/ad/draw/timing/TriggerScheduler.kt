/*
 * Schedules an ad callback described by a TriggerTime. schedule branches on the subtype:
 * element-relative triggers observe one of config's per-ad collections, video-relative ones attach
 * an action to a registered video's event dispatcher, and exact ones go through subscribe.
 * subscribe stores the callback as a pending task, queues a RemoveHandlerTask after the delay, and
 * then, depending on the AdSource, registers TimingAction listeners on notifier or observes
 * config.
 */
package ir.tapsell.mediation.billboard.ad.draw.timing

import billboard.AdSource
import billboard.AdSources
import app.billboard2.AdStateTracker
import app.billboard2.BillboardUtils
import app.billboard2.ElementTag
import app.billboard2.EqualsMatchAction
import app.billboard2.PendingCallbacks
import app.billboard2.PlaybackTriggerAction
import app.billboard2.RemoveHandlerTask
import app.billboard2.ScheduledTask
import app.billboard2.TimingAction
import com.google.android.gms.internal.measurement.a5_2
import app.core.ImageTarget
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime.ElementRelative
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime.Exact
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime.VideoRelative
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime.VideoRelative.PlaybackPosition
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier
import time.Duration
import billboard.ElementStateTracker
import app.timing.TriggerAction

class TriggerScheduler {
    /**
     * Supplies the click, hide, load, close, pause and resume callback collections that subscribe
     * registers on.
     */
    private val notifier: AdStateNotifier
    val callbacks: PendingCallbacks
    /**
     * Holds the per-tag collections (timers, visibility records, element states, bindings,
     * listeners, click handlers) that both methods observe.
     */
    private val config: ElementStateTracker
    /**
     * Its states are looked up by adTag to find the ad's videos in the VideoRelative branch.
     */
    private val videoRegistry: AdStateTracker

    constructor(
            notifier: AdStateNotifier,
            config: ElementStateTracker,
            videoRegistry: AdStateTracker,
            pendingCallbacks: PendingCallbacks
    ) {
        this.config = config
        this.notifier = notifier
        this.videoRegistry = videoRegistry
        this.callbacks = pendingCallbacks
    }

    /**
     * adTag keys the pending entry and every TimingAction; elementTag selects which notifier
     * callbacks or config collections are used; duration is both stored in the ScheduledTask and
     * used as the executor delay.
     */
    fun subscribe(
            adTag: String,
            trigger: AdSource,
            elementTag: String,
            duration: Duration,
            callback: Runnable
    ) {
        // Runs before the put below, so whatever is pending under adTag is taken before that key
        // gets the new ScheduledTask.
        callbacks.take(adTag)
        // The entry keeps the callback, the current time and the full duration.
        callbacks.pendingByKey.put(adTag, ScheduledTask(callback, Duration.now(), duration))
        // The removal task is queued with the same duration and the same key, so it refers to the
        // entry just stored.
        callbacks.executor.schedule(duration, RemoveHandlerTask(callbacks, adTag, 1))
        // AdSource values are matched by equals against two shared instances, then by type; an
        // AdSource matching none still keeps the pending entry and removal task but gets no
        // listeners.
        if (trigger.equals(AdSources.DEFAULT_INSTANCE)) {
            BillboardUtils.register(notifier.clickCallbacks, elementTag, TimingAction(this, adTag, 0))
            BillboardUtils.register(notifier.hideCallbacks, elementTag, TimingAction(this, adTag, 1))
            BillboardUtils.register(notifier.loadCallbacks, elementTag, TimingAction(this, adTag, 2))
        } else if (trigger.equals(AdSources.NOTIFIER_INSTANCE)) {
            BillboardUtils.register(notifier.clickCallbacks, elementTag, TimingAction(this, adTag, 6))
            BillboardUtils.register(notifier.closeCallbacks, elementTag, TimingAction(this, adTag, 7))
            BillboardUtils.register(notifier.pauseCallbacks, elementTag, TimingAction(this, adTag, 8))
            BillboardUtils.register(notifier.resumeCallbacks, elementTag, TimingAction(this, adTag, 9))
        } else if (trigger is ElementTag) {
            // The trigger's own tag is the value each observer matches on, while elementTag
            // chooses which config collection is observed.
            val t: String = trigger.tag
            a5_2.f(elementTag, config.timers)
                    .observe(EqualsMatchAction(t, TimingAction(this, adTag, 3), 2))
            a5_2.f(elementTag, config.visibilityRecords)
                    .observe(ImageTarget(t, 10, TimingAction(this, adTag, 4)))
            a5_2.f(elementTag, config.elementStates)
                    .observe(ImageTarget(t, 11, TimingAction(this, adTag, 5)))
        }
    }

    /**
     * The TriggerTime parameter is named duration; adTag, trigger and callback pass through
     * unchanged to the action or to subscribe.
     */
    fun schedule(
            duration: TriggerTime,
            adTag: String,
            trigger: AdSource,
            callback: Runnable
    ) {
        if (duration is ElementRelative) {
            val relative: ElementRelative = duration
            val elementTag: String = relative.elementTag
            // Each state observes a different config collection keyed by adTag, matching on the
            // ElementRelative's elementTag and passing a TriggerAction with its own integer.
            when (relative.state) {
                ElementRelative.ElementState.APPEAR -> {
                    a5_2.f(adTag, config.bindings)
                            .observe(
                                    EqualsMatchAction(
                                            elementTag,
                                            TriggerAction(
                                                    this,
                                                    duration,
                                                    trigger,
                                                    adTag,
                                                    callback,
                                                    0
                                            ),
                                            0
                                    )
                            )
                }

                ElementRelative.ElementState.DISAPPEAR -> {
                    a5_2.f(adTag, config.listeners)
                            .observe(
                                    ImageTarget(
                                            elementTag,
                                            9,
                                            TriggerAction(
                                                    this,
                                                    duration,
                                                    trigger,
                                                    adTag,
                                                    callback,
                                                    1
                                            )
                                    )
                            )
                }

                ElementRelative.ElementState.CLICK -> {
                    a5_2.f(adTag, config.clickHandlers)
                            .observe(
                                    EqualsMatchAction(
                                            elementTag,
                                            TriggerAction(
                                                    this,
                                                    duration,
                                                    trigger,
                                                    adTag,
                                                    callback,
                                                    2
                                            ),
                                            1
                                    )
                            )
                }
            }
        } else if (duration is VideoRelative) {
            val relative: VideoRelative = (duration)
            val videoTag: String = relative.videoTag
            val position: PlaybackPosition = relative.position
            // Unlike the ElementRelative branch, this TriggerAction takes the TriggerTime first
            // and no integer argument.
            val action = TriggerAction(
                    duration,
                    this,
                    trigger,
                    adTag,
                    callback
            )
            // Find the video with the given tag among the ones registered for this ad
            val ads = videoRegistry.states[adTag]
            if (ads != null) {
                // Only the first video with a matching tag gets the action; with no registry entry
                // or no such video, nothing is attached.
                val ad = ads.firstOrNull { it.tag == videoTag }
                if (ad != null) {
                    ad.eventDispatcher.add(PlaybackTriggerAction(position, ad, action))
                }
            }
        } else if (duration is Exact) {
            // exact.delay becomes both the stored duration and the executor delay in subscribe.
            val exact: Exact = (duration)
            // The trigger's random id is used as the key and adTag goes in as elementTag, so
            // each Exact instance gets its own pending entry even when adTag repeats.
            subscribe(exact.id, trigger, adTag, exact.delay, callback)
        }
    }
}
