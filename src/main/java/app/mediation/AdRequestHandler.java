/*
 * Debounces ad requests per zone id. The first request for a zone creates a HeartbeatScheduler
 * whose delay is read from the remote config key "adRequestDebounceTime", 300 ms by default, and
 * attaches a LoadCallback carrying this handler, the zone and the callback. Every request, first
 * or later, then emits TRUE into that zone's scheduler.
 */
package app.mediation;

import kotlin.jvm.functions.Function1;
import androidx.room.y_2;
import scheduler.HeartbeatScheduler;
import app.logging.LoadCallback;
import app.logging.Logger;
import zalbero.TapsellHelper;

import java.util.LinkedHashMap;

public final class AdRequestHandler {
    public final lorveno.AdRequestHandler clock;
    public final y_2 remoteConfig;
    public final LinkedHashMap<String, HeartbeatScheduler> pendingRequests;

    public AdRequestHandler(lorveno.AdRequestHandler clock, y_2 remoteConfig) {
        clock.getClass();
        remoteConfig.getClass();
        this.clock = clock;
        this.remoteConfig = remoteConfig;
        this.pendingRequests = new LinkedHashMap<>();
    }

    public final void requestAd(String str, Function1 callback) {
        Logger.instance.traceWithTags("Mediator", "Request", "Ad request was invoked.", new kotlin.Pair("ZoneId", str));
        // Only the first call for a zone attaches a LoadCallback, so a callback passed by a later
        // call for the same zone is not attached here.
        if (!this.pendingRequests.containsKey(str)) {
            this.pendingRequests.put(str, new HeartbeatScheduler());
            HeartbeatScheduler debounced = this.pendingRequests.get(str);
            if (debounced != null) {
                androidx.room.y_2 remoteConfig = this.remoteConfig;
                remoteConfig.getClass();
                debounced.setDelay(remoteConfig.r("adRequestDebounceTime", TapsellHelper.durationOfMillis(300L)));
                debounced.observe(new LoadCallback(this, str, callback));
            }
        }
        HeartbeatScheduler debounced2 = this.pendingRequests.get(str);
        if (debounced2 != null) {
            debounced2.emit(Boolean.TRUE);
        }
    }
}
