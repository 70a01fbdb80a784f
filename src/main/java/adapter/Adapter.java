package adapter;

import androidx.room.y_2;

import ads.AdType;
import app.mediation.RequestErrorHandler;

/**
 * An ad network's adapter for one ad type, as registered for its network.
 */
public interface Adapter {
    AdType getAdType();

    /**
     * Requests ads for the network zone and request ids of request; each failure goes to handler.
     */
    void start(y_2 request, RequestErrorHandler handler);
}
