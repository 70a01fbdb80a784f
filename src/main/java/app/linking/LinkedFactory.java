package app.linking;

import androidx.room.y_2;

import app.core2.Dispatcher2;
import app.mediation.AdShowController;
import app.mediation.AdShowManager;
import app.mediation.FillCaches;
import app.mediation.RequestContext;
import app.mediation.AdNetworkConfigRepository;
import app.mediation.SessionState;
import mediation.WaterfallComponent;
import dagger.internal.Provider;

/**
 * A provider built over two other providers; kind 20 gives the waterfall tasks' component (ad
 * network repository and mediator state), kind 21 the request context (dispatcher and
 * request caches), any other kind the ad show controller (show manager and config).
 */
public final class LinkedFactory implements Provider<Object> {
    public final Provider first;
    public final int kind;
    public final Provider second;

    public LinkedFactory(Provider first, int kind, Provider second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 20:
                return new WaterfallComponent((AdNetworkConfigRepository) this.first.get(), (SessionState) this.second.get());
            case 21:
                return new RequestContext((Dispatcher2) this.first.get(), (FillCaches) this.second.get());
            default:
                return new AdShowController((AdShowManager) this.first.get(), (y_2) this.second.get());
        }
    }
}
