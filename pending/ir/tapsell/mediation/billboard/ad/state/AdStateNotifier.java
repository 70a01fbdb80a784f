package ir.tapsell.mediation.billboard.ad.state;

import app.logging.Logger;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import scheduler.HeartbeatScheduler;

import action.Action;

import app.billboard2.StateDispatcher;

import observer.StateObservers;

/**
 * Routes ad and page events by a string id. Each event kind has its own HeartbeatScheduler, and
 * the maps hold per-id action lists.
 */
public final class AdStateNotifier {
    public final HeartbeatScheduler load = new HeartbeatScheduler();
    public final HeartbeatScheduler show = new HeartbeatScheduler();
    public final HeartbeatScheduler hide = new HeartbeatScheduler();
    public final HeartbeatScheduler resume = new HeartbeatScheduler();
    public final HeartbeatScheduler pause = new HeartbeatScheduler();
    public final HeartbeatScheduler destroy = new HeartbeatScheduler();
    public final HeartbeatScheduler click = new HeartbeatScheduler();
    public final HeartbeatScheduler dismiss = new HeartbeatScheduler();
    public final HeartbeatScheduler reward = new HeartbeatScheduler();
    public final HeartbeatScheduler close = new HeartbeatScheduler();
    public final HeartbeatScheduler error = new HeartbeatScheduler();
    public final HeartbeatScheduler complete = new HeartbeatScheduler();
    public final LinkedHashMap loads = new LinkedHashMap();
    public final LinkedHashMap shows = new LinkedHashMap();
    public final LinkedHashMap hides = new LinkedHashMap();
    public final LinkedHashMap clicks = new LinkedHashMap();
    public final LinkedHashMap rewards = new LinkedHashMap();
    public final LinkedHashMap closes = new LinkedHashMap();
    public final LinkedHashMap errors = new LinkedHashMap();
    public final LinkedHashMap completes = new LinkedHashMap();
    public final LinkedHashMap pauses = new LinkedHashMap();
    public final LinkedHashMap resumes = new LinkedHashMap();
    public final LinkedHashMap destroys = new LinkedHashMap();

    /**
     * Only eight schedulers get a StateDispatcher here, each with a distinct int from 0 to 7 that
     * selects its handler. load, hide, reward and complete get none in this constructor.
     */
    public AdStateNotifier() {
        StateObservers.observe(this.destroy, new StateDispatcher(this, 5));
        StateObservers.observe(this.show, new StateDispatcher(this, 6));
        StateObservers.observe(this.resume, new StateDispatcher(this, 7));
        StateObservers.observe(this.pause, new StateDispatcher(this, 0));
        StateObservers.observe(this.click, new StateDispatcher(this, 1));
        StateObservers.observe(this.dismiss, new StateDispatcher(this, 2));
        StateObservers.observe(this.error, new StateDispatcher(this, 3));
        StateObservers.observe(this.close, new StateDispatcher(this, 4));
    }

    /**
     * The id goes through the destroy scheduler, whose dispatcher was registered with 5 above.
     */
    public final void destroyAd(String str) {
        str.getClass();
        Logger.instance.traceWithTags("Billboard", "Show", "Triggering ad destroy");
        this.destroy.dispatch(str);
    }

    /**
     * The id goes through the dismiss scheduler, whose dispatcher was registered with 2 above.
     */
    public final void dismissPage(String str) {
        str.getClass();
        Logger.instance.traceWithTags("Billboard", "Show", "Triggering page dismiss");
        this.dismiss.dispatch(str);
    }

    /**
     * Unlike destroy and dismiss, this skips the scheduler and runs the actions stored under the
     * id, in list order. An id with no entry does nothing.
     */
    public final void pausePage(String str) {
        str.getClass();
        Logger.instance.traceWithTags("Billboard", "Show", "Triggering page pause");
        List mutableList = (List) this.pauses.get(str);
        if (mutableList != null) {
            Iterator it = mutableList.iterator();
            while (it.hasNext()) {
                ((Action) it.next()).invoke();
            }
        }
    }

    /**
     * Mirrors pausePage: it runs the actions in resumes for this id directly, and does nothing for
     * an unknown id.
     */
    public final void resumePage(String str) {
        str.getClass();
        Logger.instance.traceWithTags("Billboard", "Show", "Triggering page resume");
        List mutableList = (List) this.resumes.get(str);
        if (mutableList != null) {
            Iterator it = mutableList.iterator();
            while (it.hasNext()) {
                ((Action) it.next()).invoke();
            }
        }
    }
}
