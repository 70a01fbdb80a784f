/*
 * Routes ad show requests through one HeartbeatScheduler per key. The scheduler is created on the
 * first request for that key, with a delay from the config store and an observer that carries the
 * key and the page change action; every request then triggers that key's scheduler.
 */
package app.mediation;

import androidx.room.y_2;
import app.logging.LoadCallback;
import app.logging.Logger;
import kotlin.jvm.functions.Function1;
import scheduler.HeartbeatScheduler;
import zalbero.TapsellHelper;

import java.util.LinkedHashMap;

public final class AdShowController {
    public final AdShowManager manager;
    public final y_2 config;
    public final LinkedHashMap<String, HeartbeatScheduler> debouncers;

    public AdShowController(AdShowManager manager, y_2 config) {
        this.manager = manager;
        this.config = config;
        this.debouncers = new LinkedHashMap<>();
    }

    public final void show(String str, Function1 pageChangeAction) {
        Logger.instance.traceWithTags("Mediator", "Show", "Ad show was invoked.");
        LinkedHashMap<String, HeartbeatScheduler> map = this.debouncers;
        // Setup runs only for a new key, so an action passed on a later call for the same key is
        // never registered; the observer keeps the first one.
        if (!map.containsKey(str)) {
            map.put(str, new HeartbeatScheduler());
            HeartbeatScheduler d = map.get(str);
            if (d != null) {
                // The delay comes from the config key adShowDebounceTime and falls back to 300
                // milliseconds.
                d.setDelay(this.config.r("adShowDebounceTime", TapsellHelper.durationOfMillis(300L)));
                d.observe(new LoadCallback(this, str, pageChangeAction));
            }
        }
        HeartbeatScheduler debouncerImpl = map.get(str);
        if (debouncerImpl != null) {
            debouncerImpl.trigger(Boolean.TRUE);
        }
    }
}
