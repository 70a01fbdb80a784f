package app.mediation;

import lorveno.AdRequestClock;
import app.callbacks.PageChangeAction;
import app.core2.PrefsPair;
import app.debounce.MutableDebouncedValue;
import app.lifecycle.LifecycleRegistry;
import app.logging.LoadCallback;
import app.logging.Logger;
import zalbero.TapsellHelper;

import java.util.LinkedHashMap;

/**
 * Keeps one debounced value per zone id, in first-request order. Entries are never removed here.
 */
public final class AdRequestHandler {
    public final AdRequestClock clock;
    public final PrefsPair remoteConfig;
    public final LinkedHashMap<String, MutableDebouncedValue> pendingRequests;

    public AdRequestHandler(AdRequestClock clock, PrefsPair remoteConfig) {
        clock.getClass();
        remoteConfig.getClass();
        this.clock = clock;
        this.remoteConfig = remoteConfig;
        this.pendingRequests = new LinkedHashMap<>();
    }

    public final void requestAd(String str, PageChangeAction callback) {
        Logger.instance.traceWithTags("Mediator", "Request", "Ad request was invoked.", new kotlin.Pair("ZoneId", str));
        // Only the first request for a zone creates its value, reads its debounce time and
        // registers the observer. Later requests reuse all three.
        if (!this.pendingRequests.containsKey(str)) {
            this.pendingRequests.put(str, new MutableDebouncedValue());
            MutableDebouncedValue debounced = this.pendingRequests.get(str);
            if (debounced != null) {
                androidx.room.y_2 remoteConfig = this.remoteConfig;
                remoteConfig.getClass();
                // Falls back to 300 ms when remote config has no "adRequestDebounceTime".
                debounced.setDebounceTime(remoteConfig.r("adRequestDebounceTime", TapsellHelper.durationOfMillis(300L)));
                LifecycleRegistry.observePersistent(debounced, new LoadCallback(this, str, callback));
            }
        }
        MutableDebouncedValue debounced2 = this.pendingRequests.get(str);
        if (debounced2 != null) {
            // Every request, including the first, sets the value, so repeated calls for a zone
            // feed the same debounced value.
            debounced2.setValue(Boolean.TRUE);
        }
    }
}
