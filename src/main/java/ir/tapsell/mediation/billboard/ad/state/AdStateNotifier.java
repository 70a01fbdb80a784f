/*
 * Keeps callback lists for each ad or page id and fans events out either through per-event signal
 * schedulers or by calling the lists directly. The constructor subscribes a StateDispatcher, built
 * with this notifier and an integer selector, to the destroy, show, resume, pause, click, dismiss,
 * error and close signals. destroyAd and dismissPage log the event and dispatch the id on their
 * signal. pausePage and resumePage skip the signals and invoke the id's pause or resume list
 * synchronously, in list order.
 */
package ir.tapsell.mediation.billboard.ad.state;

import app.logging.Logger;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import scheduler.HeartbeatScheduler;

import ad.report.ClickedAdInfo;
import ad.report.FailedAdInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.billboard2.StateDispatcher;
import app.billboard2.ProgressInfo;
import app.util.CallbackList;

/**
 * Routes ad and page events by a string id. Each event kind has its own signal, and the maps hold
 * per-id action lists.
 */
public final class AdStateNotifier {
    /**
     * Most signals carry a bare id, while resume, close and complete carry ClickedAdInfo,
     * FailedAdInfo and ProgressInfo payloads instead.
     */
    public final HeartbeatScheduler<String> loadSignal = new HeartbeatScheduler<>();
    public final HeartbeatScheduler<String> showSignal = new HeartbeatScheduler<>();
    public final HeartbeatScheduler<String> hideSignal = new HeartbeatScheduler<>();
    public final HeartbeatScheduler<ClickedAdInfo> resumeSignal = new HeartbeatScheduler<>();
    public final HeartbeatScheduler<String> pauseSignal = new HeartbeatScheduler<>();
    public final HeartbeatScheduler<String> destroySignal = new HeartbeatScheduler<>();
    public final HeartbeatScheduler<String> clickSignal = new HeartbeatScheduler<>();
    public final HeartbeatScheduler<String> dismissSignal = new HeartbeatScheduler<>();
    public final HeartbeatScheduler<String> rewardSignal = new HeartbeatScheduler<>();
    public final HeartbeatScheduler<FailedAdInfo> closeSignal = new HeartbeatScheduler<>();
    public final HeartbeatScheduler<String> errorSignal = new HeartbeatScheduler<>();
    public final HeartbeatScheduler<ProgressInfo> completeSignal = new HeartbeatScheduler<>();
    /**
     * The callback maps are keyed by id, and LinkedHashMap keeps ids in insertion order. An id
     * with no entry gets no callbacks.
     */
    public final LinkedHashMap<String, List<Function0<Unit>>> loadCallbacks = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<Function1<ClickedAdInfo, Unit>>> showCallbacks = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<Function0<Unit>>> hideCallbacks = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<Function0<Unit>>> clickCallbacks = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<Function0<Unit>>> rewardCallbacks = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<Function0<Unit>>> closeCallbacks = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<Function1<FailedAdInfo, Unit>>> errorCallbacks = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<Function0<Unit>>> completeCallbacks = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<Function0<Unit>>> pauseCallbacks = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<Function0<Unit>>> resumeCallbacks = new LinkedHashMap<>();
    /**
     * Destroy callbacks are stored as one CallbackList per id rather than as a plain list.
     */
    public final LinkedHashMap<String, CallbackList> destroyCallbacks = new LinkedHashMap<>();

    public AdStateNotifier() {
        // Observers are attached once here, so any dispatch on these eight signals after
        // construction reaches its StateDispatcher.
        this.destroySignal.observe(new StateDispatcher(this, 5));
        this.showSignal.observe(new StateDispatcher(this, 6));
        this.resumeSignal.observe(new StateDispatcher(this, 7));
        this.pauseSignal.observe(new StateDispatcher(this, 0));
        this.clickSignal.observe(new StateDispatcher(this, 1));
        this.dismissSignal.observe(new StateDispatcher(this, 2));
        this.errorSignal.observe(new StateDispatcher(this, 3));
        this.closeSignal.observe(new StateDispatcher(this, 4));
    }

    public final void destroyAd(String str) {
        // A null id throws NullPointerException before anything is logged or dispatched.
        str.getClass();
        Logger.instance.traceWithTags("Billboard", "Show", "Triggering ad destroy");
        // Unlike pausePage, this method reads no callback map itself and only hands the id to
        // destroySignal.
        this.destroySignal.dispatch(str);
    }

    public final void dismissPage(String str) {
        str.getClass();
        Logger.instance.traceWithTags("Billboard", "Show", "Triggering page dismiss");
        // Follows the same pattern as destroyAd, but on dismissSignal.
        this.dismissSignal.dispatch(str);
    }

    public final void pausePage(String str) {
        str.getClass();
        Logger.instance.traceWithTags("Billboard", "Show", "Triggering page pause");
        // An id that was never registered yields null, so the method returns after logging without
        // error.
        List<Function0<Unit>> mutableList = this.pauseCallbacks.get(str);
        if (mutableList != null) {
            Iterator<Function0<Unit>> it = mutableList.iterator();
            // Callbacks run on the caller's thread in list order, and an exception from one stops
            // the ones after it.
            while (it.hasNext()) {
                it.next().invoke();
            }
        }
    }

    public final void resumePage(String str) {
        str.getClass();
        Logger.instance.traceWithTags("Billboard", "Show", "Triggering page resume");
        // Mirrors pausePage using resumeCallbacks. resumeSignal is not fired, so its observer is
        // not involved.
        List<Function0<Unit>> mutableList = this.resumeCallbacks.get(str);
        if (mutableList != null) {
            Iterator<Function0<Unit>> it = mutableList.iterator();
            while (it.hasNext()) {
                it.next().invoke();
            }
        }
    }
}
