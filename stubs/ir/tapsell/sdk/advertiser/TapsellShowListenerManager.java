// Stand-in for the outside legacy ad SDK's show-callback registry (not served): show listeners
// keyed by suggestion id.
package ir.tapsell.sdk.advertiser;

import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdShowListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TapsellShowListenerManager {

    private static final TapsellShowListenerManager INSTANCE = new TapsellShowListenerManager();

    private final Map<String, TapsellAdShowListener> listeners = new ConcurrentHashMap<>();

    public static TapsellShowListenerManager getInstance() {
        return INSTANCE;
    }

    public void subscribeAdShowCallbacks(String suggestionId, TapsellAdShowListener listener) {
        listeners.put(suggestionId, listener);
    }

    /** The listener subscribed for the suggestion, which is unsubscribed. */
    public TapsellAdShowListener unsubscribe(String suggestionId) {
        return listeners.remove(suggestionId);
    }

    public void notifyAdOpened(TapsellAd ad) {
        TapsellAdShowListener listener = listeners.get(ad.adSuggestion.suggestionId.toString());
        if (listener != null) {
            listener.onOpened();
        }
    }
}
