/*
 * Turns one callback of an ad into a scheduled background task. sendCallbackEvent reads only the
 * eventLogger field of the five it holds. It builds a task key from the ad id and the callback's
 * tag, and packs the callback's url and both report flags into a map with string keys. It then
 * hands the map to ContextHolder.schedule along with options built from the callback's tryCount.
 */
package ir.tapsell.mediation.billboard.ad.callback;

import kotlin.collections.MapsKt;

import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerScheduler;
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;

import kotlin.Pair;

import ads.OnboardAdsHolder;

import app.context.ContextHolder;

import billboard.ElementStateTracker;

import app.billboard2.CallbackTaskOptions;

public final class CallbackReporter {
    public final AdStateNotifier stateNotifier;
    public final ElementStateTracker dispatcher;
    public final OnboardAdsHolder config;
    public final TriggerScheduler timingPolicy;
    public final ContextHolder eventLogger;

    public CallbackReporter(
            AdStateNotifier stateNotifier,
            ElementStateTracker dispatcher,
            OnboardAdsHolder config,
            TriggerScheduler timingPolicy,
            ContextHolder eventLogger) {
        this.stateNotifier = stateNotifier;
        this.dispatcher = dispatcher;
        this.config = config;
        this.timingPolicy = timingPolicy;
        this.eventLogger = eventLogger;
    }

    /**
     * Static, so the reporter whose logger schedules the task must be passed in explicitly; the
     * callback supplies every other value.
     */
    public static final void sendCallbackEvent(CallbackReporter reporter, String adId, Callback callback) {
        ContextHolder eventLogger = reporter.eventLogger;
        CallbackTaskOptions taskOptions = new CallbackTaskOptions(callback.tryCount);
        String tag = callback.tag;
        // The key joins the ad id and the tag with a tilde, so ad "a1" with tag "click" gives
        // "a1~click", and the same ad and tag pair always produces the same key.
        String key = adId + "~" + tag;
        ContextHolder.schedule(
                eventLogger,
                taskOptions,
                key,
                MapsKt.mapOf(
                        new Pair<>("input-data-ad-id", adId),
                        new Pair<>("input-data-tag", tag),
                        new Pair<>("input-data-url", callback.url),
                        new Pair<>("input-data-failure-report", callback.failureReport),
                        new Pair<>("input-data-success-report", callback.successReport)),
                null,
                8);
    }
}
